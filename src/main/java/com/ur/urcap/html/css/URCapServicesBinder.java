package com.ur.urcap.html.css;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.urcap.contribution.UIBinder;
import com.ur.urcap.contribution.UIConverter;

/**
 * Binds what the HTML contributions need to turn a URCap's page into Swing components and bind
 * them to its contribution, so that these are made by the URCap injector.
 */
public class URCapServicesBinder implements ServicesBinder {

	@Override
	public void bind(Binder binder) {
		binder.bindClass(UIConverter.class, UIConverter.class);
		binder.bindClass(UIBinder.class, UIBinder.class);
	}

	@Override
	public void load(Builder builder) {
	}
}
