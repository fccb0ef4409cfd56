/*
 * Carries a project status name, numeric code and check flag, and can pass through an Android
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order: name, then
 * code, then check. Equality and hashing look at code alone, so two statuses with different names
 * but the same code match.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * 项目状态
 */
public class ProjectStatus implements Parcelable {

    private String name;
    private int code;
    private boolean check;

    protected ProjectStatus(Parcel in) {
        name = in.readString();
        code = in.readInt();
        // The flag travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        check = in.readByte() != 0;
    }

    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProjectStatus that = (ProjectStatus) o;

        return code == that.code;
    }

    @Override
    public int hashCode() {
        return Objects.hash(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(code);
        dest.writeByte((byte) (check ? 1 : 0));
    }

    /**
     * Android uses this to rebuild instances; it delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ProjectStatus> CREATOR = new Parcelable.Creator<ProjectStatus>() {
        @Override
        public ProjectStatus createFromParcel(Parcel in) {
            return new ProjectStatus(in);
        }

        @Override
        public ProjectStatus[] newArray(int size) {
            return new ProjectStatus[size];
        }
    };

    public ProjectStatus() {
    }
}
