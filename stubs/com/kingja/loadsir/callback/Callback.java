// Replacement for LoadSir: the state-page callback base, whose subclasses name their layout
package com.kingja.loadsir.callback;

public abstract class Callback {

    protected abstract int onCreateView();
}
