package unnamed;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;

import com.belviren.poems.activity.FilterActivity;
import com.belviren.poems.activity.SearchActivity;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Main screen model. It opens the filter and search screens and relays theme colour changes.
 */
public class MainViewModel extends BaseViewModel {

    public class MainEvents {
        public ObservableBoolean colorChanged = new ObservableBoolean(false);

    }

    public Context context;
    public BindingCommand filterCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            context.startActivity(new Intent(context, FilterActivity.class));
        }
    });
    public BindingCommand searchCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            context.startActivity(new Intent(context, SearchActivity.class));
        }
    });
    public MainEvents events = new MainEvents();

    public MainViewModel(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();

        // The message payload is ignored. Each message flips colorChanged, so the view reacts to the
        // change, not to the value.
        Messenger.getDefault().register(context, "Token_ActivityColorParItemViewModel", String.class, new BindingConsumer<String>() {
            @Override
            public void call(String o) {
                events.colorChanged.set(!events.colorChanged.get());
            }
        });
    }
}
