/*
 * Wraps one Color record as a list row: the color is exposed for data binding, and a click saves
 * it under the "colorStyle" preference and broadcasts it as a string under a message token.
 */
package unnamed;

import android.content.Context;
import android.databinding.ObservableInt;

import com.belviren.poems.bean.Color;

public class ColorItemViewModel extends me.goldze.mvvmhabit.base.BaseViewModel {
    public ObservableInt colorValue = new ObservableInt();
    public ObservableInt displayColor = new ObservableInt();
    public Color colorBean;

    public BindingCommand clickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The preference is written before the message is sent, so it already holds the new
            // color when the message goes out.
            PrefsHelper.getInstance().putInt("colorStyle", colorBean.getColor());
            Messenger.getDefault().send(""+colorBean.getColor(), "Token_ActivityColorParItemViewModel");
        }
    });

    public ColorItemViewModel(Context context, Color colorBean) {
        super(context);
        this.colorBean = colorBean;
        this.colorValue.set(colorBean.getColor());
        this.displayColor.set(colorBean.getColor());
    }
}
