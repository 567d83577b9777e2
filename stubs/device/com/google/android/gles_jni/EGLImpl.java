// Stand-in for the device's EGL driver (android-all's EGLImpl dies in its native static
// initializer under Robolectric). It answers one GLES2 config to AndroidGraphics.checkGL20 and
// "nothing there" to the rest; the device stand-in drives the GL thread itself.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {

	private final EGLContextImpl context = new EGLContextImpl(1);

	/**
	 * Whatever attributes and size are asked for, this always reports one config; a real EGL
	 * driver reports only the configs that match.
	 */
	public boolean eglChooseConfig(EGLDisplay display, int[] attrib_list, EGLConfig[] configs, int config_size, int[] num_config) {
		if (configs != null && config_size > 0) configs[0] = new EGLConfig() {};
		num_config[0] = 1;
		return true;
	}

	public boolean eglInitialize(EGLDisplay display, int[] major_minor) {
		return true;
	}

	public boolean eglTerminate(EGLDisplay display) {
		return true;
	}

	/**
	 * Always the same context, though eglMakeCurrent here never succeeds; a real driver gives
	 * EGL_NO_CONTEXT when none is current.
	 */
	public EGLContext eglGetCurrentContext() {
		return context;
	}

	public EGLDisplay eglGetDisplay(Object native_display) {
		return EGL_NO_DISPLAY;
	}

	public EGLDisplay eglGetCurrentDisplay() {
		return EGL_NO_DISPLAY;
	}

	public EGLSurface eglGetCurrentSurface(int readdraw) {
		return EGL_NO_SURFACE;
	}

	public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share_context, int[] attrib_list) {
		return EGL_NO_CONTEXT;
	}

	public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attrib_list) {
		return EGL_NO_SURFACE;
	}

	public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object native_pixmap, int[] attrib_list) {
		return EGL_NO_SURFACE;
	}

	public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object native_window, int[] attrib_list) {
		return EGL_NO_SURFACE;
	}

	public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
		return false;
	}

	public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int config_size, int[] num_config) {
		return false;
	}

	public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {
		return false;
	}

	public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
		return false;
	}

	public String eglQueryString(EGLDisplay display, int name) {
		return "";
	}

	public int eglGetError() {
		return EGL_SUCCESS;
	}

	public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
		return false;
	}

	public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
		return false;
	}

	public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
		return false;
	}

	public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
		return false;
	}

	public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object native_pixmap) {
		return false;
	}

	public boolean eglReleaseThread() {
		return false;
	}

	public boolean eglWaitGL() {
		return false;
	}

	public boolean eglWaitNative(int engine, Object bindTarget) {
		return false;
	}
}
