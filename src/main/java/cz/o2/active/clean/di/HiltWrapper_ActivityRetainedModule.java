package cz.o2.active.clean.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@InstallIn
@OriginatingElement
@dagger.Module
public final class HiltWrapper_ActivityRetainedModule {}
