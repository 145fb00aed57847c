/*
 * Abstract data-binding holder for a screen with a LinearLayout content area and ten Label51
 * views. A subclass looks up those views and passes them to the constructor once. After that, the
 * final public fields give callers typed access to each view without further lookups.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.app.weight.Label51;

public abstract class FragmentVipFunBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Label51 cmd3v;

  @NonNull
  public final Label51 cmdFind;

  @NonNull
  public final Label51 cmdLock;

  @NonNull
  public final Label51 cmdStart;

  @NonNull
  public final Label51 cmdTrunk;

  @NonNull
  public final Label51 cmdUnlock;

  @NonNull
  public final Label51 reboot;

  @NonNull
  public final Label51 update;

  @NonNull
  public final Label51 windowDown;

  @NonNull
  public final Label51 windowUp;

  /**
   * Every Label51 argument has the same type, so a subclass must pass them in exactly this order.
   * Swapping two of them would still compile but would wire the wrong view to a field.
   */
  public FragmentVipFunBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Label51 cmd3v, Label51 cmdFind, Label51 cmdLock, Label51 cmdStart, Label51 cmdTrunk,
      Label51 cmdUnlock, Label51 reboot, Label51 update, Label51 windowDown, Label51 windowUp,
      LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cmd3v = cmd3v;
    this.cmdFind = cmdFind;
    this.cmdLock = cmdLock;
    this.cmdStart = cmdStart;
    this.cmdTrunk = cmdTrunk;
    this.cmdUnlock = cmdUnlock;
    this.reboot = reboot;
    this.update = update;
    this.windowDown = windowDown;
    this.windowUp = windowUp;
    this.contentLayout = contentLayout;
  }
}
