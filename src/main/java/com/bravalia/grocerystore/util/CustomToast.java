/*
 * Shows a short toast whose custom layout holds the given message, pinned to the top and stretched
 * across the screen width.
 */
package com.bravalia.grocerystore.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bravalia.grocerystore.R;

public class CustomToast {
    public void Show_Toast(Context context, View view, String error) {
        // With a non-null root, inflate attaches the layout to that root and returns the root; if
        // view has no R.id.toast_root, the inflated layout itself is returned.
        View layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_toast, view.findViewById(R.id.toast_root));
        TextView toast_error = layout.findViewById(R.id.toast_error);
        toast_error.setText(error);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
