// Stand-in for NPAW Youbora (com.npaw.youbora.lib6): not served here. An analytics service that accepts events and
// drops them (nothing leaves the device); adapters still tell their own listeners, as the project's ImaAdapterHandler
// relies on. Only the members the project calls or overrides, written from its callers.
package com.npaw.youbora.lib6.plugin;

import android.os.Bundle;

/** What is reported with a view: account, app and content fields, unset (null) until given; background detection on. */
public class Options {
    private Boolean autoDetectBackground = true;
    private String accountCode;
    private String username;
    private String appName;
    private String appReleaseVersion;
    private String contentCdn;
    private String contentId;
    private String contentTitle;
    private String contentType;
    private String contentResource;
    private String contentStreamingProtocol;
    private Boolean contentIsLive;
    private Long contentBitrate;
    private Double contentDuration;
    private Bundle contentMetadata;
    private String contentCustomDimension1;
    private String contentCustomDimension2;
    private String contentCustomDimension3;
    private String contentCustomDimension4;
    private String contentCustomDimension5;
    private String contentCustomDimension6;
    private String contentCustomDimension7;
    private String contentCustomDimension8;
    private String contentCustomDimension9;
    private String contentCustomDimension10;
    private String contentCustomDimension11;
    private String contentCustomDimension12;
    private String contentCustomDimension13;
    private String contentCustomDimension14;
    private String contentCustomDimension15;
    private String contentCustomDimension16;
    private String contentCustomDimension17;
    private String contentCustomDimension18;
    private String contentCustomDimension19;
    private String contentCustomDimension20;

    public Boolean getAutoDetectBackground() {
        return autoDetectBackground;
    }

    public void setAutoDetectBackground(Boolean autoDetectBackground) {
        this.autoDetectBackground = autoDetectBackground;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppReleaseVersion() {
        return appReleaseVersion;
    }

    public void setAppReleaseVersion(String appReleaseVersion) {
        this.appReleaseVersion = appReleaseVersion;
    }

    public String getContentCdn() {
        return contentCdn;
    }

    public void setContentCdn(String contentCdn) {
        this.contentCdn = contentCdn;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentResource() {
        return contentResource;
    }

    public void setContentResource(String contentResource) {
        this.contentResource = contentResource;
    }

    public String getContentStreamingProtocol() {
        return contentStreamingProtocol;
    }

    public void setContentStreamingProtocol(String contentStreamingProtocol) {
        this.contentStreamingProtocol = contentStreamingProtocol;
    }

    public Boolean getContentIsLive() {
        return contentIsLive;
    }

    public void setContentIsLive(Boolean contentIsLive) {
        this.contentIsLive = contentIsLive;
    }

    public Long getContentBitrate() {
        return contentBitrate;
    }

    public void setContentBitrate(Long contentBitrate) {
        this.contentBitrate = contentBitrate;
    }

    public Double getContentDuration() {
        return contentDuration;
    }

    public void setContentDuration(Double contentDuration) {
        this.contentDuration = contentDuration;
    }

    public Bundle getContentMetadata() {
        return contentMetadata;
    }

    public void setContentMetadata(Bundle contentMetadata) {
        this.contentMetadata = contentMetadata;
    }

    public String getContentCustomDimension1() {
        return contentCustomDimension1;
    }

    public void setContentCustomDimension1(String contentCustomDimension1) {
        this.contentCustomDimension1 = contentCustomDimension1;
    }

    public String getContentCustomDimension2() {
        return contentCustomDimension2;
    }

    public void setContentCustomDimension2(String contentCustomDimension2) {
        this.contentCustomDimension2 = contentCustomDimension2;
    }

    public String getContentCustomDimension3() {
        return contentCustomDimension3;
    }

    public void setContentCustomDimension3(String contentCustomDimension3) {
        this.contentCustomDimension3 = contentCustomDimension3;
    }

    public String getContentCustomDimension4() {
        return contentCustomDimension4;
    }

    public void setContentCustomDimension4(String contentCustomDimension4) {
        this.contentCustomDimension4 = contentCustomDimension4;
    }

    public String getContentCustomDimension5() {
        return contentCustomDimension5;
    }

    public void setContentCustomDimension5(String contentCustomDimension5) {
        this.contentCustomDimension5 = contentCustomDimension5;
    }

    public String getContentCustomDimension6() {
        return contentCustomDimension6;
    }

    public void setContentCustomDimension6(String contentCustomDimension6) {
        this.contentCustomDimension6 = contentCustomDimension6;
    }

    public String getContentCustomDimension7() {
        return contentCustomDimension7;
    }

    public void setContentCustomDimension7(String contentCustomDimension7) {
        this.contentCustomDimension7 = contentCustomDimension7;
    }

    public String getContentCustomDimension8() {
        return contentCustomDimension8;
    }

    public void setContentCustomDimension8(String contentCustomDimension8) {
        this.contentCustomDimension8 = contentCustomDimension8;
    }

    public String getContentCustomDimension9() {
        return contentCustomDimension9;
    }

    public void setContentCustomDimension9(String contentCustomDimension9) {
        this.contentCustomDimension9 = contentCustomDimension9;
    }

    public String getContentCustomDimension10() {
        return contentCustomDimension10;
    }

    public void setContentCustomDimension10(String contentCustomDimension10) {
        this.contentCustomDimension10 = contentCustomDimension10;
    }

    public String getContentCustomDimension11() {
        return contentCustomDimension11;
    }

    public void setContentCustomDimension11(String contentCustomDimension11) {
        this.contentCustomDimension11 = contentCustomDimension11;
    }

    public String getContentCustomDimension12() {
        return contentCustomDimension12;
    }

    public void setContentCustomDimension12(String contentCustomDimension12) {
        this.contentCustomDimension12 = contentCustomDimension12;
    }

    public String getContentCustomDimension13() {
        return contentCustomDimension13;
    }

    public void setContentCustomDimension13(String contentCustomDimension13) {
        this.contentCustomDimension13 = contentCustomDimension13;
    }

    public String getContentCustomDimension14() {
        return contentCustomDimension14;
    }

    public void setContentCustomDimension14(String contentCustomDimension14) {
        this.contentCustomDimension14 = contentCustomDimension14;
    }

    public String getContentCustomDimension15() {
        return contentCustomDimension15;
    }

    public void setContentCustomDimension15(String contentCustomDimension15) {
        this.contentCustomDimension15 = contentCustomDimension15;
    }

    public String getContentCustomDimension16() {
        return contentCustomDimension16;
    }

    public void setContentCustomDimension16(String contentCustomDimension16) {
        this.contentCustomDimension16 = contentCustomDimension16;
    }

    public String getContentCustomDimension17() {
        return contentCustomDimension17;
    }

    public void setContentCustomDimension17(String contentCustomDimension17) {
        this.contentCustomDimension17 = contentCustomDimension17;
    }

    public String getContentCustomDimension18() {
        return contentCustomDimension18;
    }

    public void setContentCustomDimension18(String contentCustomDimension18) {
        this.contentCustomDimension18 = contentCustomDimension18;
    }

    public String getContentCustomDimension19() {
        return contentCustomDimension19;
    }

    public void setContentCustomDimension19(String contentCustomDimension19) {
        this.contentCustomDimension19 = contentCustomDimension19;
    }

    public String getContentCustomDimension20() {
        return contentCustomDimension20;
    }

    public void setContentCustomDimension20(String contentCustomDimension20) {
        this.contentCustomDimension20 = contentCustomDimension20;
    }
}
