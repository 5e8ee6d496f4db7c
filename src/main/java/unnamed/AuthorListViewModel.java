/*
 * Loads authors page by page from finaAuth, wraps each record as an AuthorItemViewModel in
 * authorItems, and lets the user narrow the list by dynasty through a dropdown. Refresh, load-more
 * and every dynasty pick all go through requestNetWork. The response handler decides whether to
 * clear or append by reading the currentPage field, so each caller sets that field before it
 * requests. The fields dynasty, currentPage, totalPages and pageSize are state shared by these
 * commands and the callbacks.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.belviren.poems.R;
import com.belviren.poems.activity.FilterActivity;
import com.belviren.poems.activity.SearchActivity;
import com.belviren.poems.bean.JsonPage;
import com.belviren.poems.bean.Poetry;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Paged author list with a dynasty filter. dynasty null, shown as "不限", is the unfiltered state.
 */
public class AuthorListViewModel extends BaseViewModel {
    /**
     * Sent unchanged as the filter with every request; only the dynasty commands change it, and
     * dynastyAllCommand puts it back to null.
     */
    private String dynasty=null;
    /**
     * currentPage, totalPages and pageSize are overwritten from each non-empty response.
     * totalPages is 0 until the first one arrives.
     */
    long currentPage=1, totalPages,pageSize=10, totalCount;
    /**
     * These booleans are flipped, never set to a fixed value, so the view reacts to each change
     * and ignores the value itself.
     */
    public class PoetryListEvents {
        /**
         * refreshed and loadedMore are flipped by refreshCommand and loadMoreCommand, and
         * colorChanged by the RxBus message registered below.
         */
        public ObservableBoolean refreshed = new ObservableBoolean(false);
        public ObservableBoolean loadedMore = new ObservableBoolean(false);
        public ObservableBoolean colorChanged = new ObservableBoolean(false);

    }

    /**
     * The context given to the constructor; the commands and requestNetWork read this field for
     * resources and to start activities.
     */
    public Context context;
    public PoetryListEvents events = new PoetryListEvents();

    /**
     * Label of the dropdown; it always matches dynasty, except that null shows as 不限.
     */
    public ObservableField<String> dynastyText = new ObservableField<>("不限");
    /**
     * Starts as the right arrow set in the constructor and is replaced each time the dropdown
     * opens or closes.
     */
    public ObservableField<Drawable> arrowDrawable = new ObservableField<>();
    /**
     * Starts hidden; dropdownCommand toggles it, and every dynasty command closes it.
     */
    public ObservableInt dropdownVisibility = new ObservableInt(View.GONE);

    public BindingCommand placeholderCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
        }
    });

    public BindingCommand searchClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Starts the search screen from the stored context with no extras.
            context.startActivity(new Intent(context, SearchActivity.class));
        }
    });

    /**
     * The arrow follows the dropdown state: right when closed, down when open.
     */
    public BindingCommand dropdownCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // With the dropdown open, a tap closes it and turns the arrow right; in any other
            // state, including INVISIBLE, a tap opens it.
            if (dropdownVisibility.get() == View.VISIBLE) {
                arrowDrawable.set(context.getResources().getDrawable(R.mipmap.woderight));
                dropdownVisibility.set(View.GONE);
            } else {
                arrowDrawable.set(context.getResources().getDrawable(R.mipmap.wodedown));
                dropdownVisibility.set(View.VISIBLE);
            }
        }
    });

    public BindingCommand filterClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            context.startActivity(new Intent(context, FilterActivity.class));
        }
    });

    /**
     * Resets to page 1 so the response replaces the list instead of appending. refreshed flips
     * right away, before the response arrives.
     */
    public BindingCommand refreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Setting the field is what makes the response handler clear the list; the dynasty
            // filter is kept.
            currentPage = 1;
            requestNetWork(dynasty, currentPage, pageSize);
            events.refreshed.set(!events.refreshed.get());
        }
    });

    public BindingCommand loadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Stops once the server's page count is reached. loadedMore flips even when no
            // request is made.
            if (currentPage >= totalPages){
                // Before the first response totalPages is 0, so 1 >= 0 holds and load-more only
                // shows this toast. With pages=3 from the server, load-more asks for page 2, then
                // page 3, then stops here.
                ToastUtils.showShort("没有更多了哦。。。");
            } else {
                // The field is incremented before the call, so the response handler sees a page
                // greater than 1 and appends.
                requestNetWork(dynasty, ++currentPage, pageSize);
            }
            events.loadedMore.set(!events.loadedMore.get());
        }



    });


    public ObservableList<AuthorItemViewModel> authorItems = new ObservableArrayList<>();
    /**
     * The 1 is the variable id that each row layout binds its AuthorItemViewModel to.
     */
    public ItemBinding<AuthorItemViewModel> authorItemBinding =
            ItemBinding.of(1, R.layout.item_fragment2);


    /**
     * Every dynasty command sets both the label and the filter string, closes the dropdown and
     * reloads from page 1. Keep all three in step when adding one.
     */
    public BindingCommand dynastyAllCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The label says 不限 while the filter is null, so the request is sent with a null
            // dynasty.
            dynastyText.set("不限");
            dynasty=null;
            // The arrow is reset along with hiding the dropdown so it matches the closed state, as
            // dropdownCommand would set it.
            arrowDrawable.set(context.getResources().getDrawable(R.mipmap.woderight));
            dropdownVisibility.set(View.GONE);
            // Going back to page 1 makes the response replace the list instead of appending to it;
            // unlike refreshCommand, this does not flip refreshed.
            currentPage = 1;
            requestNetWork(dynasty, currentPage, pageSize);
        }
    });
    public BindingCommand preQinCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            dynastyText.set("先秦");
            // For each named dynasty the label and the filter are the same string, so what the
            // user sees is exactly what the server is sent.
            dynasty = "先秦";
            arrowDrawable.set(context.getResources().getDrawable(R.mipmap.woderight));
            dropdownVisibility.set(View.GONE);
            currentPage = 1;
            requestNetWork(dynasty, currentPage, pageSize);
        }
    });
    /**
     * There is no check against the current filter: picking the dynasty already shown reloads page
     * 1 again.
     */
    public BindingCommand hanCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            dynastyText.set("两汉");
            dynasty = "两汉";
            arrowDrawable.set(context.getResources().getDrawable(R.mipmap.woderight));
            dropdownVisibility.set(View.GONE);
            currentPage = 1;
            requestNetWork(dynasty, currentPage, pageSize);
        }
    });
    public BindingCommand weiJinCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            dynastyText.set("魏晋");
            dynasty = "魏晋";
            arrowDrawable.set(context.getResources().getDrawable(R.mipmap.woderight));
            dropdownVisibility.set(View.GONE);
            currentPage = 1;
            requestNetWork(dynasty, currentPage, pageSize);
        }
    });
    public BindingCommand nanBeiCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            dynastyText.set("南北朝");
            dynasty = "南北朝";
            arrowDrawable.set(context.getResources().getDrawable(R.mipmap.woderight));
            dropdownVisibility.set(View.GONE);
            currentPage = 1;
            requestNetWork(dynasty, currentPage, pageSize);
        }
    });
    public BindingCommand suiCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            dynastyText.set("隋代");
            dynasty = "隋代";
            arrowDrawable.set(context.getResources().getDrawable(R.mipmap.woderight));
            dropdownVisibility.set(View.GONE);
            currentPage = 1;
            requestNetWork(dynasty, currentPage, pageSize);
        }
    });
    public BindingCommand wuDaiCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            dynastyText.set("五代");
            dynasty = "五代";
            arrowDrawable.set(context.getResources().getDrawable(R.mipmap.woderight));
            dropdownVisibility.set(View.GONE);
            currentPage = 1;
            requestNetWork(dynasty, currentPage, pageSize);
        }
    });
    public BindingCommand tangCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            dynastyText.set("唐代");
            dynasty = "唐代";
            arrowDrawable.set(context.getResources().getDrawable(R.mipmap.woderight));
            dropdownVisibility.set(View.GONE);
            currentPage = 1;
            requestNetWork(dynasty, currentPage, pageSize);
        }
    });
    public BindingCommand songCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            dynastyText.set("宋代");
            dynasty = "宋代";
            arrowDrawable.set(context.getResources().getDrawable(R.mipmap.woderight));
            dropdownVisibility.set(View.GONE);
            currentPage = 1;
            requestNetWork(dynasty, currentPage, pageSize);
        }
    });
    public BindingCommand jinCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            dynastyText.set("金朝");
            dynasty = "金朝";
            arrowDrawable.set(context.getResources().getDrawable(R.mipmap.woderight));
            dropdownVisibility.set(View.GONE);
            currentPage = 1;
            requestNetWork(dynasty, currentPage, pageSize);
        }
    });
    public BindingCommand yuanCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            dynastyText.set("元代");
            dynasty = "元代";
            arrowDrawable.set(context.getResources().getDrawable(R.mipmap.woderight));
            dropdownVisibility.set(View.GONE);
            currentPage = 1;
            requestNetWork(dynasty, currentPage, pageSize);
        }
    });
    public BindingCommand mingCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            dynastyText.set("明代");
            dynasty = "明代";
            arrowDrawable.set(context.getResources().getDrawable(R.mipmap.woderight));
            dropdownVisibility.set(View.GONE);
            currentPage = 1;
            requestNetWork(dynasty, currentPage, pageSize);
        }
    });
    public BindingCommand qingCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            dynastyText.set("清代");
            dynasty = "清代";
            arrowDrawable.set(context.getResources().getDrawable(R.mipmap.woderight));
            dropdownVisibility.set(View.GONE);
            currentPage = 1;
            requestNetWork(dynasty, currentPage, pageSize);
        }
    });
    public BindingCommand modernCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            dynastyText.set("现代");
            dynasty = "现代";
            arrowDrawable.set(context.getResources().getDrawable(R.mipmap.woderight));
            dropdownVisibility.set(View.GONE);
            currentPage = 1;
            requestNetWork(dynasty, currentPage, pageSize);
        }
    });
    /**
     * 其他, like 现代 and the rest, is only sent as a filter value; nothing in this class compares
     * dynasty strings.
     */
    public BindingCommand otherCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            dynastyText.set("其他");
            dynasty = "其他";
            arrowDrawable.set(context.getResources().getDrawable(R.mipmap.woderight));
            dropdownVisibility.set(View.GONE);
            currentPage = 1;
            requestNetWork(dynasty, currentPage, pageSize);
        }
    });


    public AuthorListViewModel(Context context) {
        super(context);
        // Kept in a public field because the commands and requestNetWork read it.
        this.context = context;
        // Starts with the right-pointing arrow to match the initially hidden dropdown.
        arrowDrawable.set(context.getResources().getDrawable(R.mipmap.woderight));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The first load uses the initial state: no filter, page 1.
        requestNetWork(dynasty, currentPage, pageSize);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing first lets bound views drop their rows; authorItems is null afterwards and must
        // not be used.
        authorItems.clear();
        authorItems = null;
    }

    /**
     * The parameters shadow the fields, hence the explicit AuthorListViewModel.this when reading
     * or writing state.
     */
    private void requestNetWork(String dynasty, Long currentPage, Long pageSize) {
        // A new ApiService proxy is created from the shared Retrofit instance on each call.
        // Results arrive through the two subscribe consumers, and the second one is typed to
        // ResponseThrowable.
        ApiConstants.getInstance().create(ApiService.class).finaAuth(dynasty, currentPage, pageSize)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {


                    }
                })

                .subscribe(new Consumer<JsonPage<Poetry>>() {
                    @Override
                    public void accept(JsonPage<Poetry> page) throws Exception {
                        // The clear is decided by the field, not the requested page. On page 1 the
                        // list is cleared even when the response is an error or empty.
                        if (AuthorListViewModel.this.currentPage == 1) {
                            authorItems.clear();
                        }
                        // errno 0 marks success; any other value leaves the paging fields as they
                        // were.
                        if (page.getErrno() == 0) {
                            // An empty page leaves the paging fields and the existing items
                            // untouched.
                            if(page.getData().getRecords().size()>0){
                                // Paging state comes from the server, so a different size there
                                // becomes the pageSize of later requests. Example: current=2 and
                                // pages=5 let load-more continue to pages 3, 4 and 5.
                                AuthorListViewModel.this.currentPage = page.getData().getCurrent();
                                totalPages = page.getData().getPages();
                                AuthorListViewModel.this.pageSize = page.getData().getSize();
                                totalCount= page.getData().getTotal();
                                // Rows are appended in the order of the records; on page 1 the
                                // list was emptied just above, so they replace it.
                                for (Poetry poetry : page.getData().getRecords()) {
                                    authorItems.add(new AuthorItemViewModel(context, poetry));
                                }
                            }
                        } else {
                            ToastUtils.showShort("数据错误");
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // A later page that failed is asked for again by the next load-more.
                        if (currentPage > 1 && AuthorListViewModel.this.currentPage == currentPage) {
                            AuthorListViewModel.this.currentPage--;
                        }
                        // A failed request for page 1 keeps the field at 1 and only reports the
                        // error; the list keeps the items it had, because only the success
                        // consumer clears it.
                        ToastUtils.showShort(throwable.message);
                        LogUtil.printStackTrace(throwable);
                    }
                });
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Same token as MainViewModel. Each message flips colorChanged, and the payload is
        // ignored.
        Messenger.getDefault().register(context, "Token_ActivityColorParItemViewModel", String.class, new BindingConsumer<String>() {
            @Override
            public void call(String o) {
                events.colorChanged.set(!events.colorChanged.get());
            }
        });
    }

}
