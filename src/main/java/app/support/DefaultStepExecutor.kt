@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.support

import org.koin.core.Koin
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.ResolutionContext

/**
 * Runs the container's components by the key Koin indexes them under: execute gives the instance
 * (made first when it isn't yet), evaluate whether it is made, making it first when create is set.
 */
class DefaultStepExecutor(private val koin: Koin) : StepExecutor {
    fun execute(key: String): Any? = factory(key).let { it.get(context(it)) }

    fun evaluate(key: String, create: Boolean): Any? {
        val factory = factory(key)
        if (create) factory.get(context(factory))
        return factory.isCreated(context(factory))
    }

    private fun factory(key: String): InstanceFactory<*> = koin.instanceRegistry.instances.getValue(key)

    private fun context(factory: InstanceFactory<*>) = factory.beanDefinition.let {
        ResolutionContext(koin.logger, koin.scopeRegistry.rootScope, it.primaryType, it.qualifier, null)
    }
}
