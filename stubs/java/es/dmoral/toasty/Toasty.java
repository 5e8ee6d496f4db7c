// Stand-in for the Toasty library, which isn't served: toasts whose text sits on a green (success),
// red (error) or amber (warning) rounded background.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {

    private static final int SUCCESS_COLOR = 0xFF388E3C;
    private static final int ERROR_COLOR = 0xFFD50000;
    private static final int WARNING_COLOR = 0xFFFFA900;

    public static Toast success(Context context, CharSequence message, int duration) {
        return make(context, message, duration, SUCCESS_COLOR);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return make(context, message, duration, ERROR_COLOR);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return make(context, message, duration, WARNING_COLOR);
    }

    /**
     * No icon is added to the toast, unlike Toasty, whose success, error and warning toasts show
     * an icon beside the text by default.
     */
    private static Toast make(Context context, CharSequence message, int duration, int color) {
        Toast toast = Toast.makeText(context, message, duration);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(24 * density);
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(Color.WHITE);
        view.setBackground(background);
        int padding = Math.round(12 * density);
        view.setPadding(2 * padding, padding, 2 * padding, padding);
        toast.setView(view);
        return toast;
    }
}
