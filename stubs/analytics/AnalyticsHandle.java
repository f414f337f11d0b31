// Stand-in for Firebase's analytics connector handle (renamed).
package analytics;

public interface AnalyticsHandle {
}
