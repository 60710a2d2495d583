/*
 * Request body of four strings, phone, device id, type and text, all set through the constructor.
 * There are no SerializedName annotations, so a reflection serializer such as Gson uses the field
 * names as keys, and device_id keeps its underscore.
 */
package com.ixvirex.adocker.data.network.model;

public class ReportSecurityRequest {

  private String phone;
  private String device_id;
  private String type;
  private String text;

  public ReportSecurityRequest(String phone, String device_id, String type, String text) {
    this.phone = phone;
    this.device_id = device_id;
    this.type = type;
    this.text = text;
  }

  public String getDevice_id() {
    return device_id;
  }

  public String getPhone() {
    return phone;
  }

  public String getText() {
    return text;
  }

  public String getType() {
    return type;
  }

  public void setDevice_id(String device_id) {
    this.device_id = device_id;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setType(String type) {
    this.type = type;
  }
}
