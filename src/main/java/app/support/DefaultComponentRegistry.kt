@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.support

import org.koin.core.Koin
import org.koin.core.instance.InstanceFactory

/**
 * The container's components as Koin's instance registry holds them: each key it indexes a
 * definition under, labelled with the simple name of the type the definition makes.
 */
class DefaultComponentRegistry(private val koin: Koin) : ComponentRegistry {
    fun components(): List<Component> = koin.instanceRegistry.instances.entries
        .map { Component(it.value.beanDefinition.primaryType.simpleName ?: "", it) }

    /** One component: its label, and its key with the definition's factory. */
    class Component(val label: String, val info: Map.Entry<String, InstanceFactory<*>>)
}
