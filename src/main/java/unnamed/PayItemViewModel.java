package unnamed;

import android.content.Context;

import com.belviren.poems.bean.Pay;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Holds one Pay record for its list item. It has no commands.
 */
public class PayItemViewModel extends BaseViewModel {
    public Pay pay;

    public PayItemViewModel(Context context, Pay pay) {
        super(context);
        this.pay = pay;

    }


}
