/*
 * Entry point installed in the activity component; the context listener casts the component to
 * this type to inject MyOrdersActivity's fields.
 */
package cz.o2.active.clean.presentation.account.orders;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MyOrdersActivity.class
)
@GeneratedEntryPoint
public interface MyOrdersActivity_GeneratedInjector {
  void injectMyOrdersActivity(MyOrdersActivity myOrdersActivity);
}
