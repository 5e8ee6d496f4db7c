/*
 * Shows the money held by the first stored User row, has two commands that open the pay and
 * payment-info screens, and re-reads the balance when a payment-success message arrives.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;

import com.belviren.poems.activity.PayActivity;
import com.belviren.poems.activity.PayInfoActivity;
import com.belviren.poems.bean.User;

import org.litepal.crud.DataSupport;

public class WalletViewModel extends me.goldze.mvvmhabit.base.BaseViewModel {

    public Context context;
    /**
     * The balance is read from LitePal when the object is built; get(0) needs at least one User
     * row to exist in the database.
     */
    public ObservableField<String> money = new ObservableField<>(""+DataSupport.findAll(User.class).get(0).getMoney());
    public BindingCommand payCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            context.startActivity(new Intent(context, PayActivity.class));
        }
    });

    public BindingCommand payInfoCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            context.startActivity(new Intent(context, PayInfoActivity.class));
        }
    });


    public WalletViewModel(Context context){
        super(context);
        // Both commands start their activities through this stored context.
        this.context = context;
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // The message payload is ignored; the handler reloads the balance from the database and
        // pushes the new string to the bound view.
        Messenger.getDefault().register(context, "Token_paySuccessUpdateMoney" , String.class, new BindingConsumer<String>() {
            @Override
            public void call(String s) {
                money.set(""+DataSupport.findAll(User.class).get(0).getMoney());
            }
        });
    }
}
