/*
 * Backs a recharge screen. Each pay command sends an amount and a subject to the server, which
 * returns an order number and an order string. PayTask then runs on a new thread, and its result
 * is posted to payHandler. A success status leads to requestUpdateUserMoney, which replaces the
 * locally stored user with the one the server returns and sends a refresh message. orderNo and
 * userId are shared between these steps: orderNo is set when the order is created and read when
 * the payment succeeds.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.belviren.poems.activity.LoginActivity;
import com.belviren.poems.bean.JsonBean;
import com.belviren.poems.bean.User;

import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.ResponseThrowable;

import org.litepal.crud.DataSupport;

public class RechargeViewModel extends BaseViewModel {
    /**
     * Each option is tracked twice, as a plain Boolean here and as an ObservableBoolean in
     * checkState. The toggle commands flip both together, so the two stay equal.
     */
    public Boolean option1Checked=false;
    public Boolean option2Checked=false;
    public CheckState checkState=new CheckState();
    /**
     * Order number taken from errmsg when order creation succeeds; it is sent back to the server
     * once PayTask reports success.
     */
    String orderNo;
   /**
    * Uid of the first stored User, read once in the constructor; it stays null when no user is
    * stored.
    */
   String userId;

    /**
     * Created in the constructor, so it is bound to the looper of the thread that builds the view
     * model. The payment thread posts its result here rather than touching view state directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler;

    //单击事件
    public BindingCommand toggleOption1Command = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            option1Checked=!option1Checked;
            checkState.option1Selected.set(!checkState.option1Selected.get());
        }
    });
    public BindingCommand toggleOption2Command = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            option2Checked=!option2Checked;
            checkState.option2Selected.set(!checkState.option2Selected.get());
        }
    });
    /**
     * The pay commands differ only in the amount string and the subject text sent to the server.
     * The subject names the points granted, for example 4000 for 29.9.
     */
    public BindingCommand pay29Command = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            requestNetWork("29.9","29.9元得4000看点",userId);
        }
    });
    public BindingCommand pay9Command = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            requestNetWork("9.9","9.9元得1000看点",userId);
        }
    });
    public BindingCommand pay19Command = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            requestNetWork("19.9","19.9元得2000看点",userId);
        }
    });
    public BindingCommand pay49Command = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            requestNetWork("49.9","49.9元得6000看点",userId);
        }
    });
    public BindingCommand pay99Command = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            requestNetWork("99.9","99.9元得12000看点",userId);
        }
    });


    public RechargeViewModel(Context context) {
        super(context);
        payHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A message with what 1 carries a PayTask result map, and what 2 an auth result
                // map. Both cases dismiss the progress dialog opened when the order was requested.
                switch (msg.what) {
                    case 1: {
                        @SuppressWarnings("unchecked")
                        AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                        payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // Only a successful payment status asks the server to credit the
                            // account for the stored orderNo.
                            requestUpdateUserMoney(orderNo,userId);
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(RechargeViewModel.this.context, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                        dismissDialog();
                        break;
                    }
                    case 2: {
                        @SuppressWarnings("unchecked")
                        AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                        String resultStatus = authResult.getResultStatus();
                        // 判断resultStatus 为“9000”且result_code
                        // 为“200”则代表授权成功
                        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                            Toast.makeText(RechargeViewModel.this.context, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他状态值则为授权失败
                            Toast.makeText(RechargeViewModel.this.context, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                        }
                        dismissDialog();
                        break;
                    }
                    default:
                        break;
                }
            };
        };
        // Without a stored user the login screen opens and userId stays null.
        List<User> lg = DataSupport.findAll(User.class);
        Boolean has = lg != null & lg.size()>0;
        if (has){
            userId = lg.get(0).getUid();
        }else{
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /*
    * 充值
    * */
    private void requestNetWork(String money,String subject,String userId) {
        // Creates the payment order. The dialog shown on subscribe stays up through payment until
        // payHandler or an error path dismisses it.
        ApiConstants.getInstance()
                .create(ApiService.class)
                .alipay(money,subject,userId)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<JsonBean<Object>>() {
                    @Override
                    public void accept(JsonBean<Object> objectJsonBean) throws Exception {
                        if (objectJsonBean.getErrno() == 0) {
                            // On success, errmsg carries the order number rather than an error
                            // text.
                            orderNo = objectJsonBean.getErrmsg();
                            final String orderString = objectJsonBean.getOrderString();
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // payV2 blocks until the payment flow finishes, so it runs on
                                    // its own thread and hands the result map back through
                                    // payHandler. The cast requires the view model's context to be
                                    // an Activity.
                                    PayTask alipay = new PayTask((Activity) context);
                                    Map<String, String> result = alipay.payV2(orderString, true);
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = result;
                                    payHandler.sendMessage(msg);
                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();

                        } else {
                            dismissDialog();
                            ToastUtils.showShort("数据错误");
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(throwable.message);
                        LogUtil.printStackTrace(throwable);
                    }
                });
    }
    /*
     * 充值成功刷新用户数据
     * */
    private void requestUpdateUserMoney(String out_trade_no, String userId) {
        // Tells the server the order was paid. On success the local User table is emptied and
        // refilled with the returned user, so the first stored row, which the other view models
        // read as the current user, carries the new balance.
        ApiConstants.getInstance()
                .create(ApiService.class)
                .AliPaySuccess(out_trade_no,userId)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<JsonBean<Object>>() {
                    @Override
                    public void accept(JsonBean<Object> objectJsonBean) throws Exception {
                        if (objectJsonBean.getErrno() == 0) {
                            User user = objectJsonBean.getUser();
                            DataSupport.deleteAll(User.class);
                            user.save();
                            // Notifies receivers registered for the Token_paySuccessUpdateMoney
                            // token, with an empty body.
                            Messenger.getDefault().send("", "Token_paySuccessUpdateMoney");
                            Messenger.getDefault().send("", "Token_paySuccessUpdateMoney");
                            ToastUtils.showShort("恭喜您，充值成功");
                        } else {
                            ToastUtils.showShort("数据错误");
                        }
                        dismissDialog();
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(throwable.message);
                        LogUtil.printStackTrace(throwable);
                    }
                });
    }
    /**
     * Holds the observable selection state of the two options for data binding.
     */
    public class CheckState {
        public ObservableBoolean option1Selected=new ObservableBoolean(false);
        public ObservableBoolean option2Selected=new ObservableBoolean(false);
    }
}
