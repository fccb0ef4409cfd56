/*
 * Carries a member record as an Android Parcelable. writeToParcel and the protected Parcel
 * constructor must handle the five fields in the same order and with matching types. The static
 * CREATOR rebuilds instances and arrays from a parcel.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentMemberEntity implements Parcelable {

  private long memberId;
  /**
   * pareMemberId is a boxed Long, so it can be null, unlike memberId and adminAcctId, which
   * default to 0.
   */
  private Long pareMemberId;
  private long adminAcctId;
  private String legalPerson;
  private String entName;

  public long getMemberId() {
    return memberId;
  }

  public void setMemberId(long memberId) {
    this.memberId = memberId;
  }

  public Long getPareMemberId() {
    return pareMemberId;
  }

  public void setPareMemberId(Long pareMemberId) {
    this.pareMemberId = pareMemberId;
  }

  public long getAdminAcctId() {
    return adminAcctId;
  }

  public void setAdminAcctId(long adminAcctId) {
    this.adminAcctId = adminAcctId;
  }

  public String getLegalPerson() {
    return legalPerson;
  }

  public void setLegalPerson(String legalPerson) {
    this.legalPerson = legalPerson;
  }

  public String getEntName() {
    return entName;
  }

  public void setEntName(String entName) {
    this.entName = entName;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.memberId);
    // writeValue is used instead of writeLong so that a null pareMemberId survives the round trip;
    // the constructor reads it back with readValue.
    dest.writeValue(this.pareMemberId);
    dest.writeLong(this.adminAcctId);
    dest.writeString(this.legalPerson);
    dest.writeString(this.entName);
  }

  public PaymentMemberEntity() {
  }

  protected PaymentMemberEntity(Parcel in) {
    // Reads follow exactly the order writeToParcel wrote them; swapping any two lines would
    // misread every later field.
    this.memberId = in.readLong();
    this.pareMemberId = (Long) in.readValue(Long.class.getClassLoader());
    this.adminAcctId = in.readLong();
    this.legalPerson = in.readString();
    this.entName = in.readString();
  }

  /**
   * createFromParcel and newArray delegate to createEntity and createEntityArray, which build an
   * instance from the parcel or an array of the requested size.
   */
  public static final Creator<PaymentMemberEntity> CREATOR = new Creator() {
    @Override
    public Object createFromParcel(Parcel source) {
      return createEntity(source);
    }

    @Override
    public Object[] newArray(int size) {
      return createEntityArray(size);
    }

    public PaymentMemberEntity createEntity(Parcel source) {return new PaymentMemberEntity(source);}

    public PaymentMemberEntity[] createEntityArray(int size) {return new PaymentMemberEntity[size];}

  };
}
