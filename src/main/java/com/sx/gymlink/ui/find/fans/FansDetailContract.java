/*
 * Callback the activity implements to receive a fans or follow list result.
 */
package com.sx.gymlink.ui.find.fans;

public interface FansDetailContract {
	
	interface View {
		
		void getFansOrFocusResult(boolean isSuccess, String message, FansDetailBean result);
	}
    
}
