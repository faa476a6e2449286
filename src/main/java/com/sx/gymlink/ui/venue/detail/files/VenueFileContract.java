/*
 * Declares the callback through which the venue files presenter reports results.
 */
package com.sx.gymlink.ui.venue.detail.files;

public interface VenueFileContract {
    interface View {
        void getVenueFilesResult(boolean isSuccess, String errorMsg, VenueFilesBean result);
    }
}
