// Stand-in for the host program: builds injectors on Guice. An aggregator collects ServicesBinders and creates
// a child injector of its parent (a root injector when the parent is null); what the child lacks it takes from the parent.
package com.ur.injection;

import com.google.inject.AbstractModule;
import com.google.inject.ConfigurationException;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.util.Types;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class InjectionFactory {

    private InjectionFactory() {
    }

    public static ModuleAggregator createModuleAggregator(Builder parent) {
        return new ModuleAggregator((GuiceBuilder) parent);
    }

    public static final class ModuleAggregator {

        private final GuiceBuilder parent;
        private final List<ServicesBinder> binders = new ArrayList<ServicesBinder>();

        ModuleAggregator(GuiceBuilder parent) {
            this.parent = parent;
        }

        public void add(ServicesBinder binder) {
            binders.add(binder);
        }

        public Builder createBuilder() {
            AbstractModule module = new AbstractModule() {
                @Override
                protected void configure() {
                    Set<Class<?>> boundImplementations = new HashSet<Class<?>>();
                    for (ServicesBinder each : binders) {
                        each.bind(new GuiceBinder(binder(), boundImplementations));
                    }
                }
            };
            return new GuiceBuilder(parent == null ? Guice.createInjector(module) : parent.injector.createChildInjector(module));
        }
    }

    private static final class GuiceBinder implements Binder {

        private final com.google.inject.Binder binder;
        private final Set<Class<?>> boundImplementations;

        GuiceBinder(com.google.inject.Binder binder, Set<Class<?>> boundImplementations) {
            this.binder = binder;
            this.boundImplementations = boundImplementations;
        }

        /** The implementation is bound here too, so that it is made by this injector, not by its parent. */
        @Override
        public <T> void bindClass(Class<T> type, Class<? extends T> implementation) {
            // Guice rejects a type bound to itself, so when the type is its own implementation
            // only the bare binding below is made.
            if (type != implementation) {
                binder.bind(type).to(implementation);
            }
            // The shared set lets several binders name the same implementation, since Guice
            // rejects a second binding of one key in one module.
            if (boundImplementations.add(implementation)) {
                binder.bind(implementation);
            }
        }

        @Override
        public <T> void bindInstance(Class<T> type, T instance) {
            binder.bind(type).toInstance(instance);
        }

        @Override
        public <T> void bindToExtensionPoint(Class<T> extensionPoint, Class<? extends T> implementation) {
            Multibinder.newSetBinder(binder, extensionPoint).addBinding().to(implementation);
        }

        @Override
        public <T> void bindToExtensionPoint(Class<T> extensionPoint, T instance) {
            Multibinder.newSetBinder(binder, extensionPoint).addBinding().toInstance(instance);
        }

        @Override
        public <T> void bindProvider(Class<T> type, Provider<? extends T> provider) {
            binder.bind(type).toProvider(provider);
        }

        @Override
        public <T> void bindProvider(Class<T> type, Class<? extends Provider<? extends T>> providerClass) {
            binder.bind(type).toProvider(providerClass);
        }

        @Override
        public void requestStaticBinding(Class<?> type) {
            binder.requestStaticInjection(type);
        }
    }

    private static final class GuiceBuilder implements Builder {

        private final Injector injector;

        GuiceBuilder(Injector injector) {
            this.injector = injector;
        }

        @Override
        public <T> T get(Class<T> type) {
            return injector.getInstance(type);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> Set<T> getExtensions(Class<T> extensionPoint) {
            // An extension point with nothing bound gives an empty set here, where Guice itself
            // throws ConfigurationException for the unbound Set.
            try {
                return (Set<T>) injector.getInstance(Key.get(Types.setOf(extensionPoint)));
            } catch (ConfigurationException e) {
                return Collections.emptySet();
            }
        }
    }
}
