package com.cyvizo.renderer;

import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The host's part for a descriptor the app adopts (the renderer's memfd): on a device the
 * ParcelFileDescriptor wraps it; Robolectric's shadow only knows files it opened, so this opens the
 * same in-memory file again through /proc/self/fd.
 */
@Implements(ParcelFileDescriptor.class)
public class MemfdParcelFileDescriptorShadow extends ShadowParcelFileDescriptor {
    @Implementation
    protected static ParcelFileDescriptor adoptFd(int fd) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File("/proc/self/fd/" + fd), ParcelFileDescriptor.MODE_READ_ONLY);
    }
}
