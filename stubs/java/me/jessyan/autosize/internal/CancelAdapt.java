// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: the marker for screens
// that opt out of size adaptation.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
