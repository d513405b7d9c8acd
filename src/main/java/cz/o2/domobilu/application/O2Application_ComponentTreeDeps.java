/*
 * Empty marker class whose ComponentTreeDeps annotation feeds Hilt's aggregation of the component
 * tree.
 */
package cz.o2.domobilu.application;

import dagger.hilt.internal.componenttreedeps.ComponentTreeDeps;

@ComponentTreeDeps
public final class O2Application_ComponentTreeDeps {
}
