package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Replacement for xUtils view injection, which is not served: puts each @ViewInject view into its
 * field and binds each @OnClick / @OnItemClick method, private ones included, to its views.
 * Item clicks go through the view's own setOnItemClickListener, whichever class declares it.
 */
public class ViewUtils {

	public static void inject(Activity activity) {
		inject(activity, activity.getWindow().getDecorView());
	}

	public static void inject(final Object handler, View view) {
		try {
			for (Class<?> c = handler.getClass(); !c.getName().startsWith("android."); c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					ViewInject inject = field.getAnnotation(ViewInject.class);
					if (inject != null) {
						field.setAccessible(true);
						field.set(handler, view.findViewById(inject.value()));
					}
				}
				for (final Method method : c.getDeclaredMethods()) {
					method.setAccessible(true);
					OnClick onClick = method.getAnnotation(OnClick.class);
					for (int id : onClick == null ? new int[0] : onClick.value()) {
						view.findViewById(id).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								call(method, handler, v);
							}
						});
					}
					OnItemClick onItemClick = method.getAnnotation(OnItemClick.class);
					for (int id : onItemClick == null ? new int[0] : onItemClick.value()) {
						View target = view.findViewById(id);
						target.getClass().getMethod("setOnItemClickListener", AdapterView.OnItemClickListener.class)
								.invoke(target, new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
										call(method, handler, parent, v, position, id);
									}
								});
					}
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static void call(Method method, Object handler, Object... args) {
		try {
			method.invoke(handler, args);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
