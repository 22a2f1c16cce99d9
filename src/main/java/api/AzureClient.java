package api;

import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;

import app.bridge.ApiCall;
import okhttp3.Request;

/**
 * The Azure OpenAI chat-completions client (used when the overseas server is on). The host app or
 * a test sets the deployment endpoint and its key; none ships with the app.
 */
public final class AzureClient {

    /** The deployment's URL, ending with "/", e.g. https://NAME.openai.azure.com/openai/deployments/MODEL/ */
    public static String endpoint = "https://azure-openai.example/openai/deployments/chat/";
    public static String apiKey = "";
    private static AzureClient instance;

    public static synchronized AzureClient getService() {
        if (instance == null) {
            instance = new AzureClient();
        }
        return instance;
    }

    public static AzureClient getInstance() {
        return getService();
    }

    public ApiCall<ChatGptCompletionsResponse> chatCompletions(String apiVersion, ChatCompletionsAzureRequestBody body) {
        Request request = new Request.Builder()
                .url(endpoint + "chat/completions?api-version=" + apiVersion)
                .header("api-key", apiKey)
                .post(ApiClient.json(body))
                .build();
        return ApiClient.newCall(request, ChatGptCompletionsResponse.class);
    }
}
