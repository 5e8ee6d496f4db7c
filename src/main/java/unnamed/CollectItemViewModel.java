/*
 * Backs one row of a collected-poems list. Tapping the row opens PlayActivity with a copy of the
 * poem. A long press offers to delete the collection record on the server, but only for rows whose
 * caller name is Fragment3ViewModel. Deletion needs at least one locally stored User; without one,
 * the user is sent to LoginActivity instead. When deletion goes ahead, the poem id is also
 * broadcast through Messenger, and the server reply is reported with a toast.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.belviren.poems.R;
import com.belviren.poems.activity.LoginActivity;
import com.belviren.poems.activity.PlayActivity;
import com.belviren.poems.bean.JsonBean;
import com.belviren.poems.bean.Poetry;
import com.belviren.poems.bean.User;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.ResponseThrowable;

import org.litepal.crud.DataSupport;

public class CollectItemViewModel extends BaseViewModel{
    public Poetry poetry;
    public String fromViewModel;
    /**
     * Server id of the collection record that is sent to deletecollect; the three-argument
     * constructor leaves it null.
     */
    public Long collectId;
    public CollectItemViewModel(Context context, Poetry poetry,String fromViewModel,Long collectId) {
        super(context);
        this.poetry = poetry;
        this.fromViewModel = fromViewModel;
        this.collectId = collectId;
        // Both constructors give every row the same default cover drawable.
        cover = ContextCompat.getDrawable(context, R.drawable.cover_default);

    }

    public CollectItemViewModel(Context context, Poetry poetry,String fromViewModel) {
        super(context);
        this.poetry = poetry;
        this.fromViewModel = fromViewModel;
        cover = ContextCompat.getDrawable(context, R.drawable.cover_default);

    }

    public Drawable cover;

    //条目的点击事件
    public BindingCommand playCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            // Only era, title, id, content, appreciation and note are copied into the new Poetry,
            // so other fields of the row's poem do not reach PlayActivity. The action reads poetry
            // when the row is tapped, so the constructor's assignment is already in place by then.
            Poetry poetryChild = new Poetry();
            poetryChild.setEra(poetry.getEra());
            poetryChild.setTitle(poetry.getTitle());
            poetryChild.setId(poetry.getId());
            poetryChild.setContent(poetry.getContent());
            poetryChild.setAppreciation(poetry.getAppreciation());
            poetryChild.setNote(poetry.getNote());

            Bundle bundle = new Bundle();
            //传递name值
            bundle.putParcelable("poetry", poetryChild);
            // PlayActivity receives a Bundle under the extra poetry, and that Bundle holds the
            // Parcelable under the same key, poetry.
            Intent intent = new Intent(context, PlayActivity.class);
            intent.putExtra("poetry", bundle);
            context.startActivity(intent);

        }
    });

    //长按删除收藏
    public BindingCommand longClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // This is an exact, case-sensitive match against the caller name given to the
            // constructor. fromViewModel must therefore be non-null, and rows built for any other
            // caller ignore long presses.
            if (fromViewModel.equals("Fragment3ViewModel")) {
                showLongClickDialog();
            }

        }
    });

    private void showLongClickDialog() {

            String[] data = context.getResources().getStringArray(R.array.recommend_item_long_click_choice_local);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the first choice in the list (which == 0) does anything; any other
                    // choice just closes the dialog.
                    switch (which) {
                        case 0:
                            //判断本地是否存有用户
                            List<User> registeredUser = DataSupport.findAll(User.class);
                            if (registeredUser != null && registeredUser.size() > 0) {

                                // The broadcast on the next line is sent as soon as the request
                                // has been started, so listeners on
                                // Token_SearchClickItemViewModel_del hear of the deletion whatever
                                // the server later answers.
                                requestNetWork(collectId);
                                Messenger.getDefault().send(poetry.getId() + "", "Token_SearchClickItemViewModel_del");

                            }
                            else {
                                //跳转至登录界面
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }
                            break;

                    }
                    dialog.dismiss();
                }
            };

            new AlertDialog.Builder(context)
                    .setTitle("删除收藏记录？")
                    .setItems(data, listener)
                    .setNegativeButton(null, null)
                    .create()
                    .show();

        }


    private void requestNetWork(Long collectId) {

        // A reply with errno 0 shows a success toast, and any other errno shows a data-error
        // toast. Failures show the throwable's message and log its stack trace.
        ApiConstants.getInstance()
                .create(ApiService.class)
                .deletecollect(collectId)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<JsonBean>() {
                    @Override
                    public void accept(JsonBean jsonBean) throws Exception {

                        if (jsonBean.getErrno() ==0){
                            ToastUtils.showShort("删除成功");
                        }
                        else {
                            ToastUtils.showShort("数据错误");
                        }

                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        ToastUtils.showShort(throwable.message);
                        LogUtil.printStackTrace(throwable);
                    }
                });
    }

}
