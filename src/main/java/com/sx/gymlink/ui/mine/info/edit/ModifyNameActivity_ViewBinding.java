/*
 * Assigns ModifyNameActivity's name field and save button from views found by id in the given root
 * view, and sets them back to null on unbind.
 */
package com.sx.gymlink.ui.mine.info.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class ModifyNameActivity_ViewBinding implements Unbinder {
    private ModifyNameActivity target;

    public ModifyNameActivity_ViewBinding(ModifyNameActivity target, View source) {
        this.target = target;

        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_modify_input_name, "field 'mEtName'", EditText.class);
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_modify_save, "field 'mTvSave'", TextView.class);
    }

    @Override
    public void unbind() {
        ModifyNameActivity target = this.target;
        // Clearing target first means a second unbind call throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtName = null;
        target.mTvSave = null;
    }
}
