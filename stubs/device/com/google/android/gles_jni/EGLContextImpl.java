// Stand-in for the device's EGL context: its GL answers glGetString with the GL version ("" for
// the extensions) and does nothing else.
package com.google.android.gles_jni;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public class EGLContextImpl extends EGLContext {

	public EGLContextImpl(long context) {
	}

	public GL getGL() {
		return (GL) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> method.getName().equals("glGetString")
						? (args[0].equals(GL10.GL_EXTENSIONS) ? "" : "OpenGL ES 2.0") : null);
	}
}
