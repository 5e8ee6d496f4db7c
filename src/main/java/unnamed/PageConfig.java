package unnamed;

import android.view.View;

import java.util.List;

/**
 * What a pager shows: the data of each page, the indicator view that follows the pages and the
 * view that appears on the last page (e.g. a start button). Made with {@link Builder}.
 */
public class PageConfig<T> {

    private final List<T> dataObjects;
    private final View indicator;
    private final View openView;

    private PageConfig(Builder<T> builder) {
        this.dataObjects = builder.dataObjects;
        this.indicator = builder.indicator;
        this.openView = builder.openView;
    }

    public List<T> getDataObjects() {
        return dataObjects;
    }

    public View getIndicator() {
        return indicator;
    }

    public View getOpenView() {
        return openView;
    }

    public static class Builder<T> {
        private List<T> dataObjects;
        private View indicator;
        private View openView;

        public Builder<T> setDataObjects(List<T> dataObjects) {
            this.dataObjects = dataObjects;
            return this;
        }

        public Builder<T> setIndicator(View indicator) {
            this.indicator = indicator;
            return this;
        }

        public Builder<T> setOpenView(View openView) {
            this.openView = openView;
            return this;
        }

        public PageConfig<T> builder() {
            return new PageConfig<>(this);
        }
    }
}
