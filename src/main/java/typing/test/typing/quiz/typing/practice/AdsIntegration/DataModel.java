/*
 * Carries per-app ad settings as a serializable bean. Data holds an id, an app name, three show
 * flags for interstitial, banner and native ads, and two counters, each with a plain getter and
 * setter. @Keep on both classes stops code shrinking from removing or renaming them, so their
 * member names stay stable for serialization or reflective access.
 */
package typing.test.typing.quiz.typing.practice.AdsIntegration;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DataModel implements Serializable {

    @Keep
    public static class Data implements Serializable{
        public int dataId;
        public String appName;

        public boolean isShowInterstitial;
        public boolean isShowBanner;
        public boolean isShowNative;

        public int interstitialCount;
        public int installCount;

        /**
         * Leaves every field at its default (0, false or null), for code that creates an instance
         * and then fills it through the setters.
         */
        public Data(){

        }

        public Data(int dataId, String appName, boolean isShowInterstitial, boolean isShowBanner, boolean isShowNative, int interstitialCount, int installCount) {
            this.dataId = dataId;
            this.appName = appName;
            this.isShowInterstitial = isShowInterstitial;
            this.isShowBanner = isShowBanner;
            this.isShowNative = isShowNative;
            this.interstitialCount = interstitialCount;
            this.installCount = installCount;
        }

        public String getAppName() {
            return appName;
        }

        public int getDataId() {
            return dataId;
        }

        public int getInstallCount() {
            return installCount;
        }

        public int getInterstitialCount() {
            return interstitialCount;
        }

        public boolean isShowBanner() {
            return isShowBanner;
        }

        public boolean isShowInterstitial() {
            return isShowInterstitial;
        }

        public boolean isShowNative() {
            return isShowNative;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setDataId(int dataId) {
            this.dataId = dataId;
        }

        public void setInstallCount(int installCount) {
            this.installCount = installCount;
        }

        public void setInterstitialCount(int interstitialCount) {
            this.interstitialCount = interstitialCount;
        }

        /**
         * The boolean setters drop the "is" prefix while their getters keep the field name, the
         * usual bean naming for boolean properties.
         */
        public void setShowBanner(boolean showBanner) {
            isShowBanner = showBanner;
        }

        public void setShowInterstitial(boolean showInterstitial) {
            isShowInterstitial = showInterstitial;
        }

        public void setShowNative(boolean showNative) {
            isShowNative = showNative;
        }
    }

}
