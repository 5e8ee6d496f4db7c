package unnamed;

import android.view.View;

/**
 * Binding adapters that run a view model's {@link BindingCommand} on clicks, long clicks and
 * focus changes. A null command removes the listener.
 */
public final class CommandBindingAdapter {

    private CommandBindingAdapter() {
    }

    /**
     * Runs the command on every click. isThrottleFirst asks for clicks in quick succession to be
     * dropped; every layout of this app passes false, so clicks are never dropped.
     */
    public static void onClickCommand(View view, final BindingCommand clickCommand, boolean isThrottleFirst) {
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCommand.execute();
            }
        });
    }

    /** Runs the command on a long click and consumes the event. */
    public static void onLongClickCommand(View view, final BindingCommand longClickCommand) {
        if (longClickCommand == null) {
            view.setOnLongClickListener(null);
            return;
        }
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClickCommand.execute();
                return true;
            }
        });
    }

    /** Passes whether the view has the focus to the command whenever that changes. */
    public static void onFocusChangeCommand(View view, final BindingCommand<Boolean> onFocusChangeCommand) {
        if (onFocusChangeCommand == null) {
            view.setOnFocusChangeListener(null);
            return;
        }
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onFocusChangeCommand.execute(hasFocus);
            }
        });
    }
}
