// Stand-in for the MVVMHabit library, which isn't served: a request failure with a code and a
// message meant for the user, as the app's error consumers read it.
package me.goldze.mvvmhabit.http;

public class ResponseThrowable extends Exception {

    public int code;
    /** Text for the user; starts as the cause's message, the error handler may replace it. */
    public String message;

    public ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        this.message = throwable != null ? throwable.getMessage() : null;
    }
}
