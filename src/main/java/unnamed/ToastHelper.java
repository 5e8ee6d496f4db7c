/*
 * Shows typed Toasty toasts while keeping a single shared Toast instance in static state. The
 * first call creates it. Later calls with the same text re-show the existing toast. A call with
 * different text cancels the old toast and builds a new one of the requested type. lastShowTime is
 * updated on every call.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

public class ToastHelper{
    private static String lastMessage;
    private static Toast toast = null;
    private static long lastShowTime = 0;
    private static long currentTime = 0;

    /**
     * type selects the style: 0 for success, -1 for error, -2 for warning.
     */
    public static void showToast(Integer type, Context context, String message){
        if(toast == null){
            switch (type){
                case 0:
                    toast = Toasty.success(context,message,Toast.LENGTH_SHORT);
                    break;
                case -1:
                    toast = Toasty.error(context,message,Toast.LENGTH_SHORT);
                    break;
                case -2:
                    toast = Toasty.warning(context,message,Toast.LENGTH_SHORT);
                    break;
                    default:
                        break;
            }
            toast.show();
            lastMessage = message;
            currentTime = System.currentTimeMillis();
        }else{
            currentTime = System.currentTimeMillis();
            //如果在上一个Toast消失之前 又弹出一个相同内容的Toast 那么需要重新显示这个Toast
            if(message.equals(lastMessage)){
                // The toast is re-shown only if the clock has moved forward since the last call.
                // The old toast is reused, so its original type is kept even if a different type
                // is passed.
                if (currentTime - lastShowTime > 0){
                    toast.show();
                }
            }else{
                // The new text is recorded before the old toast is replaced, so the next call with
                // this text takes the re-show path.
                lastMessage = message;
                //每次都需要通过cancel函数去取消上一个的Toast
                if(toast != null){
                    toast.cancel();
                }
                switch (type){
                    case 0:
                        toast = Toasty.success(context,message,Toast.LENGTH_SHORT);
                        break;
                    case -1:
                        toast = Toasty.error(context,message,Toast.LENGTH_SHORT);
                        break;
                    case -2:
                        toast = Toasty.warning(context,message,Toast.LENGTH_SHORT);
                        break;
                    default:
                        break;
                }
                toast.show();
            }
        }
        // This runs on every path, so the next call compares its time against this call even when
        // no toast was shown.
        lastShowTime = currentTime;
    }
}
