/*
 * Uploads the parameter's file as multipart form data and emits the API result once per
 * collection. The file becomes a request body, which is wrapped in a part named file that carries
 * the file's own name and is then sent to the API, all on the IO dispatcher.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.parameters.ChangeImageParameter
import com.quavivik.domain.model.results.ChangeImageResult
import com.quavivik.domain.repository.IChangeImageRepository
import com.quavivik.remote.api.ApiService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ChangeImageRepository(private val apiService: ApiService) : IChangeImageRepository {
    override suspend fun changeImage(changeImageParameter: ChangeImageParameter): Flow<ChangeImageResult> {
        return flow {
            // asRequestBody reads the file when the request is written, not here;
            // toMediaTypeOrNull yields null if the type string fails to parse.
            val body = changeImageParameter.file
                .asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val fileMultipart =
                MultipartBody.Part.createFormData("file", changeImageParameter.file.name, body)
            emit(apiService.changeImage(fileMultipart))
        }.flowOn(Dispatchers.IO)
    }
}
