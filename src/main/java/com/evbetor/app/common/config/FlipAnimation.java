/*
 * Declares three constants, each holding a short label set once through the constructor and
 * returned unchanged by getDesc.
 */
package com.evbetor.app.common.config;

public enum FlipAnimation {

  OVERLAY("覆盖"),
  TRANSLATION("简约"),
  TRANSLATION_VERTICAL("上下");

  private String desc;

  FlipAnimation(String desc) {
    this.desc = desc;
  }

  public String getDesc() {

    return desc;
  }
}
