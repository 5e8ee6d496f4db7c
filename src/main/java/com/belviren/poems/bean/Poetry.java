/*
 * Holds one poem's twelve fields, persisted through LitePal and passed between screens as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order when CREATOR rebuilds the object.
 */
package com.belviren.poems.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

/**
 * A poem. content, note and appreciation are HTML. The home tab caches one in LitePal, and screens
 * hand it to each other as a Parcelable.
 */
public class Poetry extends DataSupport implements Parcelable {
    private long id;
    private String title;
    private String author;
    private String era;
    private String type;
    private String theme;
    private String content;
    private String note;
    private String appreciation;
    private String sentence;
    private String headimgurl;
    private String authordetail;

    /**
     * A public no-argument constructor beside the Parcel one lets a poem be created empty and
     * filled through the setters.
     */
    public Poetry() {
    }

    /**
     * Reads must mirror writeToParcel exactly: id as a long first, then eleven strings from title
     * to authordetail. Adding, removing or moving a field on one side only would shift every later
     * value into the wrong field.
     */
    protected Poetry(Parcel in) {
        id = in.readLong();
        title = in.readString();
        author = in.readString();
        era = in.readString();
        type = in.readString();
        theme = in.readString();
        content = in.readString();
        note = in.readString();
        appreciation = in.readString();
        sentence = in.readString();
        headimgurl = in.readString();
        authordetail = in.readString();
    }

    /**
     * Android finds this static field by name to unparcel a Poetry, so it must stay public static
     * final and named CREATOR.
     */
    public static final Creator<Poetry> CREATOR = new Creator<Poetry>() {
        @Override
        public Poetry createFromParcel(Parcel in) {
            return new Poetry(in);
        }

        @Override
        public Poetry[] newArray(int size) {
            return new Poetry[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(era);
        dest.writeString(type);
        dest.writeString(theme);
        dest.writeString(content);
        dest.writeString(note);
        dest.writeString(appreciation);
        dest.writeString(sentence);
        dest.writeString(headimgurl);
        dest.writeString(authordetail);
    }

    /**
     * Zero says the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * type and theme have no getter or setter here; in this class they are reached only through
     * the parcel methods.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public String getEra() {
        return era;
    }

    public void setEra(String era) {
        this.era = era;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAppreciation() {
        return appreciation;
    }

    public void setAppreciation(String appreciation) {
        this.appreciation = appreciation;
    }

    public String getSentence() {
        return sentence;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getAuthordetail() {
        return authordetail;
    }
}
