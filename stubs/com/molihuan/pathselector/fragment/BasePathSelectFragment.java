// Stand-in for PathSelector's BasePathSelectFragment (com.molihuan.pathselector): only the type
// is used; the stand-in's dialog has no fragment and passes null.
package com.molihuan.pathselector.fragment;

public abstract class BasePathSelectFragment {
}
