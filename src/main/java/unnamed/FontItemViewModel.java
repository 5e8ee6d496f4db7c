/*
 * Backs one font entry in a list with a single button that downloads, pauses or applies the font,
 * and a long press that can delete it. The constructor derives the local file name from the font
 * URL and marks the entry downloaded only when both the file on disk and a database row with that
 * name exist. A stored preference naming the same file makes the entry show as in use. The
 * progress field doubles as a state flag that the button command reads to choose between starting
 * and cancelling a download, while downloaded makes a tap apply the font instead.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.belviren.poems.R;
import com.belviren.poems.bean.Fonts;
import com.belviren.poems.db.FontsDb;

import java.io.File;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;

import org.litepal.crud.DataSupport;

public class FontItemViewModel extends BaseViewModel {
    public BindingCommand downloadCommand;
    public ObservableField<String> buttonText;
    public BindingCommand longClickCommand;
    public Fonts fonts;
    /**
     * Used as a state flag, not a percentage: 0 when idle or paused, -1 while a download runs and
     * 1 once it completes; the visible percentage goes into buttonText instead.
     */
    public ObservableInt progress;
    public Drawable coverDrawable;
    public ObservableField<Drawable> buttonBackground;
    public ObservableField<String> sizeText;
    /**
     * fileName keys both the database row and the fontType preference, and stays null when the URL
     * is too short to hold a name.
     */
    String fileName, fontPath = "";
    public Boolean downloaded = false;
    float sizeMb;//字体包大小
    private final String viewModelTag = "FontsItemViewModel";

    public FontItemViewModel(Context context, Fonts fonts) {
        super(context);
        progress = new ObservableInt(0);
        buttonText = new ObservableField<>("免费下载");
        sizeText = new ObservableField<>("0.0M");
        buttonBackground = new ObservableField<>(context.getResources().getDrawable(R.drawable.btn_bg_rec_line));
        downloadCommand = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // Applying a downloaded font sends an empty message under this view model's tag,
                // switches the button to the in-use label and background, and stores the file name
                // as fontType, which the constructor reads back to mark the active font.
                if (downloaded) {
                    Messenger.getDefault().send("", viewModelTag);
                    buttonText.set("正在使用");
                    buttonBackground.set(FontItemViewModel.this.context.getResources().getDrawable(R.drawable.btn_bg_sky));
                    PrefsHelper.getInstance().putString("fontType", fileName);
                } else {
                    // A tap during a download cancels it by the same URL used to start it and
                    // resets the flag to 0, so the next tap calls download again.
                    if (progress.get() == -1) {
                        buttonText.set("已暂停");
                        Downloader.getInstance().cancel(ApiConstants.baseUrl + fonts.getFonturl());
                        progress.set(0);
                    } else {
                        // Set before download is called so that a tap arriving while it runs takes
                        // the cancel branch.
                        progress.set(-1);
                        Downloader.getInstance().download(ApiConstants.baseUrl + fonts.getFonturl(),
                                new DownloadObserver() {
                                    @Override
                                    public void onNext(DownloadInfo downloadInfo) {
                                        super.onNext(downloadInfo);
                                        // This local long shadows the progress field, which keeps
                                        // its -1 state here.
                                        long progress = downloadInfo.getProgress();
                                        // Bytes are turned into hundredths of a megabyte with long
                                        // division, then divided by the size in MB: 1310720 bytes
                                        // of a 2.5 MB font give 131072000 / 1048576 = 125, and 125
                                        // / 2.5 = 50%.
                                        int percentage = (int) (progress * 100 / (1024 * 1024) / sizeMb);
                                        buttonText.set(percentage + "%");
                                    }

                                    @Override
                                    public void onComplete() {
                                        // The database row written here is what the constructor
                                        // later checks, together with the file, to treat the font
                                        // as downloaded.
                                        if (this.downloadInfo != null) {
                                            FontsDb fontsDb = new FontsDb();
                                            fontsDb.setFilename(fileName);
                                            fontsDb.save();
                                            buttonText.set("立即使用");
                                            progress.set(1);
                                            downloaded = true;
                                        }
                                    }
                                });
                    }
                }
            }
        });
        longClickCommand = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                if (downloaded) {
                    // The font currently applied cannot be deleted, so a long press on it only
                    // shows a toast.
                    if (buttonText.get().equals("正在使用")) {
                        ToastUtils.showShort("该字体正在使用中");
                    } else {
                        showLongClickDialog();
                    }
                }
            }
        });
        this.fonts = fonts;
        coverDrawable = ContextCompat.getDrawable(context, R.drawable.cover_default);
        String fonturl = fonts.getFonturl();
        // The name is everything after the prefix length, so "/resources/font/kai.ttf" gives
        // "kai.ttf"; the length check keeps the name from being empty.
        if (fonturl != null && fonturl.length() > "/resources/font/".length()) {
            fileName = fonts.getFonturl().substring("/resources/font/".length(), fonts
                    .getFonturl().length());
            fontPath = DownloadConfig.fontDir + "/" + fileName;
            File file = new File(fontPath);
            // A file without a matching database row is not marked downloaded.
            if (file.exists() && file.isFile()) {
                List<FontsDb> fontsDb =
                        DataSupport.where("filename = ?", fileName).find(FontsDb.class);
                if (fontsDb != null && fontsDb.size() > 0) {
                    buttonText.set("立即使用");
                    downloaded = true;
                }
            }
            // Checked after the downloaded test, so the in-use label overrides the ready label for
            // the active font.
            if (PrefsHelper.getInstance().getString("fontType", "").equals(fileName)) {
                buttonBackground.set(context.getResources().getDrawable(R.drawable.btn_bg_sky));
                buttonText.set("正在使用");
            }
        }

        sizeMb = fonts.getSize();
        // The size is divided by 1024 and rounded to two decimals: 3000 gives 2.9296875, 292.96875
        // rounds to 293, so "2.93M" is shown.
        sizeMb = (float) Math.round((sizeMb / 1024) * 100) / 100;//字体大小转换成MB
        sizeText.set(sizeMb + "M");//设置字体大小显示

    }

    private void showLongClickDialog() {
        String[] items = context.getResources().getStringArray(R.array.recommend_item_long_click_choice_local);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0://删除
                        // Deletion removes the file and its row and resets the label; if the file
                        // is already gone only the flag is cleared, leaving label and row as they
                        // were, and progress stays 1 either way, so the next tap downloads again.
                        File file = new File(DownloadConfig.fontDir, fileName);
                        if (file.exists()) {
                            file.delete();
                            DataSupport.deleteAll(FontsDb.class, "filename = ?", fileName);
                            downloaded = false;
                            buttonText.set("免费下载");
                        } else {
                            downloaded = false;
                        }
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        };
        new AlertDialog.Builder(context)
                .setTitle("是否删除该字体？")
                .setItems(items, onClickListener)
                .setNegativeButton(null, null)
                .create()
                .show();
    }
}
