// Stub: stands in for the pre-AndroidX support-library type that refresh-layout-kernel 2.1.0 (SmartRefreshLayout,
// built against the support library, not jetified) links to; it hands on to the AndroidX type of the same name.
package android.support.v4.view;

/** Support-library nested-scrolling parent: the AndroidX interface under its old name. */
public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
