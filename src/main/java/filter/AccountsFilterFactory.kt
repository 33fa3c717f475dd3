package filter

import com.garvemex.fismobile.repository.model.account.AccountsFilterType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** The Koin parameters of a FilterViewModel for a filter. */
object AccountsFilterFactory {
    fun create(type: AccountsFilterType): ParametersHolder = parametersOf(type)
}
