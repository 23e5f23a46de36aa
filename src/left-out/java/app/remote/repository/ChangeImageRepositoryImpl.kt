/*
 * Uploads a file as a multipart form part and emits the API response. flowOn runs the file read
 * and the request on the IO dispatcher, while the collector keeps its own context.
 */
package app.remote.repository

import com.quavivik.domain.model.parameters.ChangeImageParameter
import com.quavivik.domain.repository.ChangeImageRepository
import com.quavivik.remote.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal class ChangeImageRepositoryImpl(
    private val apiService: ApiService
) : ChangeImageRepository {
    override fun changeImage(parameter: ChangeImageParameter) = flow {
        val requestBody = parameter.file.asRequestBody(MEDIA_TYPE.toMediaTypeOrNull())
        // The part's field name is file, and its filename is the file's own name. The server has
        // to accept that field name.
        val multipartBody = MultipartBody.Part.createFormData(
            "file",
            parameter.file.name,
            requestBody
        )

        emit(apiService.changeImage(multipartBody))
    }.flowOn(Dispatchers.IO)

    companion object {
        private const val MEDIA_TYPE = "multipart/form-data"
    }
}
