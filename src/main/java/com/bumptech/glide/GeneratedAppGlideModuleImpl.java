package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

/**
 * Written in the form Glide's annotation processor generates: Glide looks this class up by name and
 * takes its request manager factory, so GlideApp.with(..) returns the checked-in GlideRequests. The
 * app has no AppGlideModule of its own, so nothing else is configured here.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

  /**
   * Glide constructs this reflectively with a Context, so this signature must stay even though the
   * context is unused.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    // No library modules are excluded.
    return Collections.emptySet();
  }

  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    return new GeneratedRequestManagerFactory();
  }
}
