package cn.net.dravenex.frame.http.okhttp.callback;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import okhttp3.Response;

/**
 * Maps the whole response body with Gson to the entity type given as the type argument, e.g.
 * {@code new EntityCallBack<TCUserMyFriendData>() {...}}.
 */
public abstract class EntityCallBack<T> extends Callback<T>
{
    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception
    {
        // The whole body is read into memory. An empty body makes Gson return null, which reaches
        // onResponse as null.
        String body = response.body().string();
        return new Gson().fromJson(body, getEntityType());
    }

    /**
     * The type argument that the subclass (usually an anonymous class) gives to EntityCallBack.
     */
    private Type getEntityType()
    {
        Class<?> clazz = getClass();
        // Walks up to the direct subclass of EntityCallBack, so deeper subclasses resolve the type
        // too.
        while (clazz != null && clazz.getSuperclass() != EntityCallBack.class)
        {
            clazz = clazz.getSuperclass();
        }
        if (clazz != null)
        {
            Type superType = clazz.getGenericSuperclass();
            if (superType instanceof ParameterizedType)
            {
                Type type = ((ParameterizedType) superType).getActualTypeArguments()[0];
                // Parameterized types such as List<Item> are kept whole, so Gson builds the
                // elements. A type variable cannot be resolved and falls through to the exception.
                if (!(type instanceof TypeVariable))
                {
                    return type;
                }
            }
        }
        throw new IllegalStateException(getClass().getName() + " gives EntityCallBack no entity type");
    }
}
