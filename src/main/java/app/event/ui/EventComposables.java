/*
 * Builds UI for one FAEvent through a function that takes an explicit composer and a bitmask of
 * changed arguments. renderEvent derives a dirty mask and skips its body when nothing relevant
 * changed. Otherwise it fills defaults, keeps a CanvasState and a DispatchLambda in composer
 * slots, and passes an EventSheetContent lambda to H0_2.a. Finally it registers an
 * EventContentLambda, so the composer can replay the call with the same arguments.
 */
package app.event.ui;

import H0.E_2;
import H0.H0_2;
import H0.v1_2;

import L0.W_2;
import L0.n_2;
import L0.r_2;
import L0.u0_2;
import L0.z_2;

import X0.m_2;

import Yb.k;

import app.event.actions.SheetLambda;
import app.event.model.EventLayout;
import app.event.state.CanvasState;
import app.screens3.DispatchLambda;

import com.nortavan.core.content.objects.FAEvent;

import d.l;

import theme.CompositionLocals;

public final class EventComposables {
  public static final EventComposables INSTANCE;

  static {
    EventComposables instance = new EventComposables();
    INSTANCE = instance;
  }

  /**
   * changed packs 3-bit flags per argument, with event at bits 1-2, leftPx at 4-5 and so on, plus
   * bit 0. A slot left at 0 makes the function compare that argument through the composer itself.
   */
  public final void renderEvent(FAEvent event, long leftPx, long topPx, EventLayout layout, long widthPx,
      long heightPx, T0.a_2 colors, Yb.a_2 callbacks, r_2 composer,
      int changed) {
    composer.Y(-2031232276);
    int dirty = changed;
    if ((changed & 6) == 0) {
      // h reports event as changed with 4 or unchanged with 2. The OR with changed also carries
      // the caller's other bits into dirty.
      dirty = dirty | ((composer.h(event)?4:2) | changed);
    }
    if ((changed & 0x30) == 0) {
      dirty |= (composer.e(leftPx)?32:16);
    }
    // The topPx and layout slots, and the widthPx slot set below, get fixed values without any
    // comparison.
    if ((changed & 0x180) == 0) {
      dirty |= 128;
    }
    if ((changed & 0xc00) == 0) {
      dirty |= 1024;
    }
    dirty |= 24576;
    if ((changed & 196608) == 0) {
      dirty |= (composer.e(heightPx)?131072:65536);
    }
    if ((changed & 1572864) == 0) {
      dirty |= (composer.h(colors)?1048576:524288);
    }
    if ((changed & 12582912) == 0) {
      dirty |= (composer.h(callbacks)?8388608:4194304);
    }
    EventLayout currentLayout;
    // Skipping needs bit 0 clear and the "unchanged" bit of every slot set (2, 16, 128 and so on
    // up to 0x400000). The fixed topPx, layout and widthPx values always have that bit, so only
    // event, leftPx, heightPx, colors and callbacks decide whether the body is skipped.
    if ((dirty & 4793491) == 4793490 && composer.A()) {
      composer.P();
      currentLayout = layout;
    } else {
      composer.R();
      W_2 cachedTextLine = n_2.a;
      int defaultsDirty;
      // With bit 0 of changed set and z() false, the caller's topPx, layout and widthPx are kept.
      // Otherwise they are replaced by E_2.b(leftPx), EventLayout.DEFAULT and C.e_2.f(1080, 1920).
      if ((changed & 1) != 0 && !composer.z()) {
        composer.P();
        // -8065 clears bits 7-12, which are the slots of topPx and layout.
        defaultsDirty = dirty & -8065;
        currentLayout = layout;
      } else {
        topPx = E_2.b(leftPx, composer);
        currentLayout = EventLayout.DEFAULT;
        defaultsDirty = dirty & -8065;
        widthPx = C.e_2.f(1080, 1920);
      }
      composer.s();
      composer.W(-311451288);
      // L returns the stored slot value, and n_2.a marks an empty slot. So the CanvasState is
      // built once from the widthPx of the first composition and reused afterwards, even if
      // widthPx later changes.
      Object cachedState = composer.L();
      if (cachedState == cachedTextLine) {
        cachedState = new CanvasState(widthPx);
        composer.g0(cachedState);
      }
      CanvasState timeMeasurer = (CanvasState) cachedState;
      composer.r(false);
      // Any value provided for this local fails the cast, so only an absent one is accepted.
      if (composer.k(CompositionLocals.LOCAL) != null) {
        throw new ClassCastException();
      }
      // A new SheetLambda is made on every pass that is not skipped, unlike the cached objects
      // around it.
      SheetLambda newPaint = new SheetLambda(1);
      composer.W(-311440931);
      Object cachedConfirm = composer.L();
      if (cachedConfirm == cachedTextLine) {
        cachedConfirm = new DispatchLambda(8);
        composer.g0(cachedConfirm);
      }
      k confirmValueChange = (k) cachedConfirm;
      composer.r(false);
      v1_2 wheelState = H0_2.f(confirmValueChange, composer, 54, 0);
      Object cachedScope = composer.L();
      // The scope holder is created only when its slot is empty, and later passes reuse its field
      // a.
      xd.c_2 coroutineScope = ((z_2) (cachedScope == cachedTextLine ? l.i(L0.e_2.D(composer), composer) : cachedScope)).a;
      // The final flag word moves callbacks' change bits down into the callee's first slot (>> 21
      // & 0xe) and leftPx's bits 4-6 up to bits 16-18 (<< 12 & 0x70000), adding fixed bits.
      H0_2.a(callbacks,
          androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.a_2.n(m_2.a, 0.0F, 35, 0.0F, 0.0F, 13), 1.0F),
          wheelState, 0.0F, null, leftPx, topPx, 0.0F, 0L, null, DefaultShapeProvider.INSTANCE, null,
          T0.b_2.c(-1318622455, composer, new EventSheetContent(heightPx, colors, newPaint, event, timeMeasurer, currentLayout, coroutineScope, wheelState, callbacks)),
          composer, defaultsDirty >> 21 & 0xe | 0x30000030 | defaultsDirty << 12 & 0x70000, 2456);
    }
    // When t returns a scope, d is set so that recomposition calls renderEvent again with the
    // original changed value. topPx and widthPx hold any defaults assigned above, so the replay
    // uses those values.
    u0_2 endRestartGroup = composer.t();
    if (endRestartGroup != null) {
      endRestartGroup.d = new EventContentLambda(this, event, leftPx, topPx, currentLayout, widthPx, heightPx, colors, callbacks, changed);
    }
  }
}
