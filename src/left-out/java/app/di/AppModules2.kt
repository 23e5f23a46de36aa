package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

private val appModule: Module = module {
    // One getModule() call brings in all six modules' definitions.
    includes(baseModule, weatherModule, googleModule, tideModule, networkModule, userModule)
}

fun getModule(): Module = appModule

/** Builds a Retrofit instance for [baseUrl] on top of [okHttpClient]. */
fun provideRetrofit(okHttpClient: pd.B_2, baseUrl: String): Jd.D_2 {
    // Each call builds a new instance; nothing is cached here.
    val builder = Jd.D_2.b_2()
    builder.b(baseUrl)
    builder.d(okHttpClient)
    builder.a(Kd.a_2.c())
    return builder.c()
}
