/*
 * Maps the main config JSON through Gson into a nested tree of application, then analytics, then
 * domains, and gives null-free access to it. Getters of AnalyticsConfig and DomainsConfig replace
 * absent JSON fields with empty strings or empty lists. isComplete instead checks whether the raw
 * fields were present.
 */
package unified.vpn.sdk;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Main config response.
 */
@SuppressWarnings("WeakerAccess")
public class AppConfig {

    @Nullable
    @SerializedName("application")
    ApplicationConfig application;

    @Nullable
    public ApplicationConfig getApplication() {
        return application;
    }

    public static class ApplicationConfig {
        @Nullable
        @SerializedName("analytics")
        AnalyticsConfig analytics;

        @Nullable
        public AnalyticsConfig getAnalytics() {
            return analytics;
        }
    }

    public static class AnalyticsConfig {
        @Nullable
        @SerializedName("country")
        String country;

        @Nullable
        @SerializedName("domains")
        DomainsConfig domains;

        @Nullable
        @SerializedName("report_name")
        String reportName;

        @NonNull
        public String getCountry() {
            return country == null ? "":country;
        }

        @NonNull
        public DomainsConfig getDomains() {
            // A missing domains object yields a new empty DomainsConfig on every call; it is not
            // stored, so nothing added to it persists.
            return domains == null ? new DomainsConfig() : domains;
        }

        @NonNull
        public String getReportName() {
            return reportName == null ? "":reportName;
        }

        @NonNull
        public List<String> getAllDomains(final boolean includeBackupDomains) {
            // Copies primary into a fresh list so adding backups never alters the stored list;
            // primary [a, b] and backup [c] give [a, b, c] with true and [a, b] with false.
            List<String> res = new ArrayList<>(getDomains().getPrimary());
            if (includeBackupDomains) {
                res.addAll(getDomains().getBackup());
            }
            return res;
        }

        /**
         * Checks the raw fields, not the getters, so a domains object holding empty lists still
         * counts as complete.
         */
        public boolean isComplete() {
            return country != null && reportName != null && domains != null;
        }
    }


    public static class DomainsConfig {
        @Nullable
        @SerializedName("primary")
        List<String> primary;

        @Nullable
        @SerializedName("backup")
        List<String> backup;

        @NonNull
        public List<String> getPrimary() {
            return primary == null ? new ArrayList<>() : primary;
        }

        @NonNull
        public List<String> getBackup() {
            return backup == null ? new ArrayList<>() : backup;
        }
    }
}
