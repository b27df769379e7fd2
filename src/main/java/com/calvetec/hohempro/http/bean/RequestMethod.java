package com.calvetec.hohempro.http.bean;

/**
 * How HttpRequestManager sends a request: query GET, form POST, PUT, a single-file upload or a
 * JSON body POST.
 */
public enum RequestMethod {
    GET,
    POST,
    PUT,
    UPLOAD_SINGLE_FILE,
    POST_JSON
}
