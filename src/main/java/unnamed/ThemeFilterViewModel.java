/*
 * Keeps the state of a poem search filter with three choices, theme, era and form, and launches
 * SearchFilterActivity with them. Each choice is held as a label string made of a fixed prefix
 * plus the value. Era and form also keep one Drawable field per button, holding the selected
 * background or null. Each era or form command clears its whole group, highlights the tapped
 * button and rewrites the label. Theme buttons come from the server in onCreate; a theme item's
 * tap arrives as a Messenger message carrying its name, which highlights that item and rewrites
 * the theme label, and searchClick strips the prefixes and passes the three values as extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.graphics.drawable.Drawable;

import com.belviren.poems.R;
import com.belviren.poems.activity.SearchFilterActivity;
import com.belviren.poems.bean.JsonList;
import com.belviren.poems.bean.Theme;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ThemeFilterViewModel extends BaseViewModel {
    /**
     * The labels must keep their prefix exactly as written here, including the three spaces,
     * because searchClick removes it by length before starting the search; a new value is set as
     * prefix plus value. The defaults are 爱情 for theme and 不限 for era and form until the user taps
     * something.
     */
    public ObservableField<String> theme = new ObservableField<>("主题:   爱情");
    public ObservableField<String> type = new ObservableField<>("形式:   不限");
    public ObservableField<String> era = new ObservableField<>("朝代:   不限");

    /**
     * One field per era button, bound as that button's background: the btn_bg_rec_select drawable
     * marks it selected and null marks it unselected. clearEraSelection nulls all 15, and the
     * constructor sets only eraUnlimitedSelected.
     */
    public ObservableField<Drawable> eraUnlimitedSelected = new ObservableField<>(null);
    public ObservableField<Drawable> eraPreQinSelected = new ObservableField<>(null);
    public ObservableField<Drawable> eraTwoHanSelected = new ObservableField<>(null);
    public ObservableField<Drawable> eraWeiJinSelected = new ObservableField<>(null);
    public ObservableField<Drawable> eraNorthSouthSelected = new ObservableField<>(null);
    public ObservableField<Drawable> eraSuiSelected = new ObservableField<>(null);
    public ObservableField<Drawable> eraFiveDynastiesSelected = new ObservableField<>(null);
    public ObservableField<Drawable> eraTangSelected = new ObservableField<>(null);
    public ObservableField<Drawable> eraSongSelected = new ObservableField<>(null);
    public ObservableField<Drawable> eraJinSelected = new ObservableField<>(null);
    public ObservableField<Drawable> eraYuanSelected = new ObservableField<>(null);
    public ObservableField<Drawable> eraMingSelected = new ObservableField<>(null);
    public ObservableField<Drawable> eraQingSelected = new ObservableField<>(null);
    public ObservableField<Drawable> eraModernSelected = new ObservableField<>(null);
    public ObservableField<Drawable> eraOtherSelected = new ObservableField<>(null);

    /**
     * The seven form buttons follow the same rule and are reset together by clearTypeSelection;
     * none of them is set at construction.
     */
    public ObservableField<Drawable> typeUnlimitedSelected = new ObservableField<>(null);
    public ObservableField<Drawable> typePoemSelected = new ObservableField<>(null);
    public ObservableField<Drawable> typeCiSelected = new ObservableField<>(null);
    public ObservableField<Drawable> typeQuSelected = new ObservableField<>(null);
    public ObservableField<Drawable> typeProseSelected = new ObservableField<>(null);
    public ObservableField<Drawable> typeSongFuSelected = new ObservableField<>(null);
    public ObservableField<Drawable> typeOtherSelected = new ObservableField<>(null);

    /**
     * Every era command has this shape: clearEraSelection runs first and nulls all 15 era fields,
     * so after a tap exactly this button is highlighted and era holds its label. For example,
     * tapping Tang nulls the rest, sets eraTangSelected to the select drawable and era to "朝代:
     * 唐代". context is read only when the command runs, after the constructor has assigned it, even
     * though this initializer runs before the constructor body.
     */
    public BindingCommand eraUnlimitedClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            clearEraSelection();
            if(eraUnlimitedSelected.get() == null) {
                eraUnlimitedSelected.set(context.getResources().getDrawable(R.drawable.btn_bg_rec_select));
                era.set("朝代:   不限");
            } else {
                eraUnlimitedSelected.set(null);
            }
        }
    });

    /**
     * Same pattern; the era value later passed to SearchFilterActivity becomes 先秦.
     */
    public BindingCommand eraPreQinClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            clearEraSelection();
            if(eraPreQinSelected.get() == null) {
                eraPreQinSelected.set(context.getResources().getDrawable(R.drawable.btn_bg_rec_select));
                era.set("朝代:   先秦");
            } else {
                eraPreQinSelected.set(null);
            }
        }
    });

    public BindingCommand eraTwoHanClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            clearEraSelection();
            if(eraTwoHanSelected.get() == null) {
                eraTwoHanSelected.set(context.getResources().getDrawable(R.drawable.btn_bg_rec_select));
                era.set("朝代:   两汉");
            } else {
                eraTwoHanSelected.set(null);
            }
        }
    });


    public BindingCommand eraWeiJinClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            clearEraSelection();
            if(eraWeiJinSelected.get() == null) {
                eraWeiJinSelected.set(context.getResources().getDrawable(R.drawable.btn_bg_rec_select));
                era.set("朝代:   魏晋");
            } else {
                eraWeiJinSelected.set(null);
            }
        }
    });

    /**
     * Same pattern; the era value passed on becomes 南北朝.
     */
    public BindingCommand eraNorthSouthClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            clearEraSelection();
            if(eraNorthSouthSelected.get() == null) {
                eraNorthSouthSelected.set(context.getResources().getDrawable(R.drawable.btn_bg_rec_select));
                era.set("朝代:   南北朝");
            } else {
                eraNorthSouthSelected.set(null);
            }
        }
    });

    public BindingCommand eraSuiClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            clearEraSelection();
            if(eraSuiSelected.get() == null) {
                eraSuiSelected.set(context.getResources().getDrawable(R.drawable.btn_bg_rec_select));
                era.set("朝代:   隋代");
            } else {
                eraSuiSelected.set(null);
            }
        }
    });

    public BindingCommand eraFiveDynastiesClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            clearEraSelection();
            if(eraFiveDynastiesSelected.get() == null) {
                eraFiveDynastiesSelected.set(context.getResources().getDrawable(R.drawable.btn_bg_rec_select));
                era.set("朝代:   五代");
            } else {
                eraFiveDynastiesSelected.set(null);
            }
        }
    });

    /**
     * Same pattern; the era value passed on becomes 唐代.
     */
    public BindingCommand eraTangClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            clearEraSelection();
            if(eraTangSelected.get() == null) {
                eraTangSelected.set(context.getResources().getDrawable(R.drawable.btn_bg_rec_select));
                era.set("朝代:   唐代");
            } else {
                eraTangSelected.set(null);
            }
        }
    });

    public BindingCommand eraSongClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            clearEraSelection();
            if(eraSongSelected.get() == null) {
                eraSongSelected.set(context.getResources().getDrawable(R.drawable.btn_bg_rec_select));
                era.set("朝代:   宋代");
            } else {
                eraSongSelected.set(null);
            }
        }
    });

    public BindingCommand eraJinClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            clearEraSelection();
            if(eraJinSelected.get() == null) {
                eraJinSelected.set(context.getResources().getDrawable(R.drawable.btn_bg_rec_select));
                era.set("朝代:   金朝");
            } else {
                eraJinSelected.set(null);
            }
        }
    });
    /**
     * Same pattern; the era value passed on becomes 元代.
     */
    public BindingCommand eraYuanClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            clearEraSelection();
            if(eraYuanSelected.get() == null) {
                eraYuanSelected.set(context.getResources().getDrawable(R.drawable.btn_bg_rec_select));
                era.set("朝代:   元代");
            } else {
                eraYuanSelected.set(null);
            }
        }
    });
    public BindingCommand eraMingClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            clearEraSelection();
            if(eraMingSelected.get() == null) {
                eraMingSelected.set(context.getResources().getDrawable(R.drawable.btn_bg_rec_select));
                era.set("朝代:   明代");
            } else {
                eraMingSelected.set(null);
            }
        }
    });
    public BindingCommand eraQingClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            clearEraSelection();
            if(eraQingSelected.get() == null) {
                eraQingSelected.set(context.getResources().getDrawable(R.drawable.btn_bg_rec_select));
                era.set("朝代:   清代");
            } else {
                eraQingSelected.set(null);
            }
        }
    });
    /**
     * Same pattern; the era value passed on becomes 现代.
     */
    public BindingCommand eraModernClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            clearEraSelection();
            if(eraModernSelected.get() == null) {
                eraModernSelected.set(context.getResources().getDrawable(R.drawable.btn_bg_rec_select));
                era.set("朝代:   现代");
            } else {
                eraModernSelected.set(null);
            }
        }
    });
    /**
     * The last era command; like the others it clears the whole era group before highlighting
     * itself.
     */
    public BindingCommand eraOtherClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            clearEraSelection();
            if(eraOtherSelected.get() == null) {
                eraOtherSelected.set(context.getResources().getDrawable(R.drawable.btn_bg_rec_select));
                era.set("朝代:   其他");
            } else {
                eraOtherSelected.set(null);
            }
        }
    });

    /**
     * Form commands mirror the era ones but call clearTypeSelection, so only the seven form fields
     * are reset and the era choice is kept. This one restores the 不限 label that type starts with.
     */
    public BindingCommand typeUnlimitedClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            clearTypeSelection();
            if(typeUnlimitedSelected.get() == null) {
                typeUnlimitedSelected.set(context.getResources().getDrawable(R.drawable.btn_bg_rec_select));
                type.set("形式:   不限");
            } else {
                typeUnlimitedSelected.set(null);
            }
        }
    });

    /**
     * Selects 诗, which searchClick sends as the type extra.
     */
    public BindingCommand typePoemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            clearTypeSelection();
            if(typePoemSelected.get() == null) {
                typePoemSelected.set(context.getResources().getDrawable(R.drawable.btn_bg_rec_select));
                type.set("形式:   诗");
            } else {
                typePoemSelected.set(null);
            }
        }
    });

    public BindingCommand typeCiClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            clearTypeSelection();
            if(typeCiSelected.get() == null) {
                typeCiSelected.set(context.getResources().getDrawable(R.drawable.btn_bg_rec_select));
                type.set("形式:   词");
            } else {
                typeCiSelected.set(null);
            }
        }
    });

    public BindingCommand typeQuClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            clearTypeSelection();
            if(typeQuSelected.get() == null) {
                typeQuSelected.set(context.getResources().getDrawable(R.drawable.btn_bg_rec_select));
                type.set("形式:   曲");
            } else {
                typeQuSelected.set(null);
            }
        }
    });

    public BindingCommand typeProseClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            clearTypeSelection();
            if(typeProseSelected.get() == null) {
                typeProseSelected.set(context.getResources().getDrawable(R.drawable.btn_bg_rec_select));
                type.set("形式:   文言文");
            } else {
                typeProseSelected.set(null);
            }
        }
    });

    public BindingCommand typeSongFuClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            clearTypeSelection();
            if(typeSongFuSelected.get() == null) {
                typeSongFuSelected.set(context.getResources().getDrawable(R.drawable.btn_bg_rec_select));
                type.set("形式:   歌赋");
            } else {
                typeSongFuSelected.set(null);
            }
        }
    });

    /**
     * The last form command; like the others it clears only the form group before highlighting
     * itself.
     */
    public BindingCommand typeOtherClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            clearTypeSelection();
            if(typeOtherSelected.get() == null) {
                typeOtherSelected.set(context.getResources().getDrawable(R.drawable.btn_bg_rec_select));
                type.set("形式:   其他");
            } else {
                typeOtherSelected.set(null);
            }
        }
    });




    /**
     * Nulls every era Drawable, so all 15 era buttons drop their highlight; it does not touch the
     * era label, which each command rewrites right after calling this.
     */
    public void clearEraSelection() {
        eraUnlimitedSelected.set(null);
        eraPreQinSelected.set(null);
        eraTwoHanSelected.set(null);
        eraWeiJinSelected.set(null);
        eraNorthSouthSelected.set(null);
        eraSuiSelected.set(null);
        eraFiveDynastiesSelected.set(null);
        eraTangSelected.set(null);
        eraSongSelected.set(null);
        eraJinSelected.set(null);
        eraYuanSelected.set(null);
        eraMingSelected.set(null);
        eraQingSelected.set(null);
        eraModernSelected.set(null);
        eraOtherSelected.set(null);

    }

    /**
     * Does the same for the seven form fields; the type label is left to the calling command.
     */
    public void clearTypeSelection() {
        typeUnlimitedSelected.set(null);
        typePoemSelected.set(null);
        typeCiSelected.set(null);
        typeQuSelected.set(null);
        typeProseSelected.set(null);
        typeSongFuSelected.set(null);
        typeOtherSelected.set(null);
    }

    /**
     * Its action body is empty, so a view bound to it does nothing when tapped.
     */
    public BindingCommand emptyClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });

    /**
     * Each label's prefix is six characters long, a two-character name, a colon and three spaces,
     * so substring keeps what follows: "主题:   爱情" yields "爱情", "朝代:   唐代" yields "唐代" and "形式:
     * 不限" yields "不限". The three values go in as the "theme", "era" and "type" extras, and the
     * activity is started from the stored context.
     */
    public BindingCommand searchClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Intent i = new Intent(context, SearchFilterActivity.class);
            // 去掉标签前缀，只保留所选的值
            String themeName = theme.get().substring("主题:   ".length(), theme.get().length());
            String eraName = era.get().substring("朝代:   ".length(), era.get().length());
            String typeName = type.get().substring("形式:   ".length(), type.get().length());
            i.putExtra("theme", themeName);
            i.putExtra("era", eraName);
            i.putExtra("type", typeName);
            context.startActivity(i);
        }
    });

    /**
     * Filled from the server by requestNetWork and rendered with item_text under binding variable
     * id 1; set to null in onDestroy.
     */
    public ObservableList<ThemeSelectItemViewModel> themes = new ObservableArrayList<>();
    public ItemBinding<ThemeSelectItemViewModel> themeItemBinding = ItemBinding.of(1, R.layout.item_text);

    /**
     * Assigned in the constructor; the command initializers above run earlier but read context
     * only when invoked.
     */
    Context context;

    public ThemeFilterViewModel(Context context) {
        super(context);
        this.context = context;

        // Matches the default era label 不限, so the era group starts with one button highlighted.
        eraUnlimitedSelected.set(context.getResources().getDrawable(R.drawable.btn_bg_rec_select));
    }

    /**
     * Themes are fetched in onCreate rather than in the constructor, always starting at page 1.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        requestNetWork(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // themes is nulled here, so nothing may read it after destruction, including the Messenger
        // handler registered below.
        themes.clear();
        themes = null;
    }

    /**
     * Only the page number is sent; the response is a plain list of themes rather than a paged
     * result.
     */
    private void requestNetWork(int page) {
        ApiConstants.getInstance().create(ApiService.class)
                .themefinAll(page)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<JsonList<Theme>>() {
                    @Override
                    public void accept(JsonList<Theme> jsonResult) throws Exception {
                        // The list is cleared before errno is checked, so an error response leaves
                        // no theme buttons; an empty success list also leaves it empty. No dialog
                        // is shown or dismissed for this request.
                        themes.clear();
                        if (jsonResult.getErrno() == 0) {
                            if(jsonResult.getData().size() > 0) {
                                for(Theme theme: jsonResult.getData()) {
                                    themes.add(new ThemeSelectItemViewModel(context, theme));
                                }
                            }


                        } else {
                            ToastUtils.showShort("数据错误");
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        ToastUtils.showShort(throwable.message);
                        ErrorUtils.printStackTrace(throwable);
                    }
                });
    }


    @Override
    public void registerRxBus() {
        super.registerRxBus();

        // The payload is a theme name. Each item whose name equals it gets the select drawable as
        // its cover, and the theme label becomes the prefix plus that name; every other item's
        // cover is set to null. If no item matches, all covers are cleared and the label keeps its
        // previous value; if several items share the name, all of them are highlighted.
        Messenger.getDefault().register(context, "Token_ThemeItemViewModel_click", String.class,
                new BindingConsumer<String>() {
                    @Override
                    public void call(String key) {
                        for(int i = 0; i < themes.size(); i++) {
                            if(themes.get(i).theme.getName().equals(key)) {
                                themes.get(i).cover.set(context.getResources().getDrawable(R.drawable.btn_bg_rec_select));
                                theme.set("主题:   " + key );
                            } else {
                                themes.get(i).cover.set(null);
                            }
                        }

                    }
                });
    }
}
