// Stand-in for the one-key-login SDK's (com.chuanglan.shanyan_sdk, not served) auth page look.
// The stand-in never shows an auth page (see OneKeyLoginManager), so the builder takes the settings
// the callers give and keeps none of them.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ShanYanUIConfig {
    private ShanYanUIConfig() {
    }

    public static class Builder {
        public Builder setAuthBGImgPath(Drawable d) {
            return this;
        }

        public Builder setNavReturnImgPath(Drawable d) {
            return this;
        }

        public Builder setNavText(String text) {
            return this;
        }

        public Builder setNavReturnBtnOffsetY(int dp) {
            return this;
        }

        public Builder setNavReturnBtnOffsetX(int dp) {
            return this;
        }

        public Builder setNavReturnBtnWidth(int dp) {
            return this;
        }

        public Builder setNavReturnBtnHeight(int dp) {
            return this;
        }

        public Builder setLogoImgPath(Drawable d) {
            return this;
        }

        public Builder setLogoWidth(int dp) {
            return this;
        }

        public Builder setLogoHeight(int dp) {
            return this;
        }

        public Builder setLogoOffsetY(int dp) {
            return this;
        }

        public Builder setNumFieldOffsetY(int dp) {
            return this;
        }

        public Builder setNumberSize(int sp) {
            return this;
        }

        public Builder setNumberBold(boolean bold) {
            return this;
        }

        public Builder setSloganOffsetY(int dp) {
            return this;
        }

        public Builder setLogBtnImgPath(Drawable d) {
            return this;
        }

        public Builder setLogBtnTextBold(boolean bold) {
            return this;
        }

        public Builder setLogBtnTextSize(int sp) {
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            return this;
        }

        public Builder setLogBtnHeight(int dp) {
            return this;
        }

        public Builder setLogBtnWidth(int dp) {
            return this;
        }

        public Builder setLogBtnOffsetY(int dp) {
            return this;
        }

        public Builder setPrivacyOffsetBottomY(int dp) {
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return this;
        }

        public Builder setCheckBoxTipDisable(boolean disable) {
            return this;
        }

        public Builder setUncheckedImgPath(Drawable d) {
            return this;
        }

        public Builder setCheckedImgPath(Drawable d) {
            return this;
        }

        public Builder setPrivacyOffsetGravityLeft(boolean left) {
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return this;
        }

        public Builder setPrivacyTextBold(boolean bold) {
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            return this;
        }

        public Builder setRelativeCustomView(View view, boolean closesPage, int left, int top, int right, int bottom, ShanYanCustomInterface listener) {
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
