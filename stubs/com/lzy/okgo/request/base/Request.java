// Stand-in for OkGo's request base type, as the callbacks receive it.
package com.lzy.okgo.request.base;

public abstract class Request<T, R extends Request> {
}
