/*
 * Stand-in for the PAB client library cp_pabclient_native; it is not the real client and talks to
 * no PAB server. Each static initIDs... method binds the other native methods of its class to
 * libffi closures, and each closure hands its call to the Java stand-in of the PAB server,
 * net.cp.pabclient.Dispatch, running in the same JVM. A Java exception thrown there reaches the
 * caller unchanged, as one thrown by JNI code would.
 */
#include <jni.h>
#include <ffi.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    ffi_cif cif;
    jobject method;   /* global reference to the java.lang.reflect.Method */
    char *types;      /* return type, then one letter per parameter: V Z I J L */
    int nargs;
} Binding;

static jclass dispatch;
static jmethodID callObject, callLong, natives;

static ffi_type *ffiType(char t)
{
    switch (t) {
    case 'V': return &ffi_type_void;
    case 'Z': return &ffi_type_uint8;
    case 'I': return &ffi_type_sint32;
    case 'J': return &ffi_type_sint64;
    default:  return &ffi_type_pointer;
    }
}

/* Packs the arguments, calls the Java stand-in and returns its result as the declared type. */
static void forward(ffi_cif *cif, void *ret, void **argv, void *data)
{
    Binding *b = data;
    JNIEnv *env = *(JNIEnv **)argv[0];
    jobject self = *(jobject *)argv[1];
    jlong prims[b->nargs + 1];
    jlongArray primArray = (*env)->NewLongArray(env, b->nargs);
    jobjectArray objArray = (*env)->NewObjectArray(env, b->nargs, (*env)->FindClass(env, "java/lang/Object"), NULL);
    for (int i = 0; i < b->nargs; i++) {
        void *p = argv[i + 2];
        switch (b->types[i + 1]) {
        case 'Z': prims[i] = *(jboolean *)p; break;
        case 'I': prims[i] = *(jint *)p; break;
        case 'J': prims[i] = *(jlong *)p; break;
        default:  prims[i] = 0; (*env)->SetObjectArrayElement(env, objArray, i, *(jobject *)p);
        }
    }
    (*env)->SetLongArrayRegion(env, primArray, 0, b->nargs, prims);
    if (b->types[0] == 'L') {
        *(jobject *)ret = (*env)->CallStaticObjectMethod(env, dispatch, callObject, b->method, self, primArray, objArray);
        return;
    }
    jlong r = (*env)->CallStaticLongMethod(env, dispatch, callLong, b->method, self, primArray, objArray);
    if (b->types[0] == 'J')
        *(jlong *)ret = r;
    else if (b->types[0] != 'V')
        *(ffi_sarg *)ret = (ffi_sarg)r;
}

/* Registers a closure for each native method that the Java stand-in lists for this class. */
static void bind(JNIEnv *env, jclass cls)
{
    if (dispatch == NULL) {
        dispatch = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "net/cp/pabclient/Dispatch"));
        if (dispatch == NULL)
            return;
        callObject = (*env)->GetStaticMethodID(env, dispatch, "call", "(Ljava/lang/reflect/Method;Ljava/lang/Object;[J[Ljava/lang/Object;)Ljava/lang/Object;");
        callLong = (*env)->GetStaticMethodID(env, dispatch, "callLong", "(Ljava/lang/reflect/Method;Ljava/lang/Object;[J[Ljava/lang/Object;)J");
        natives = (*env)->GetStaticMethodID(env, dispatch, "natives", "(Ljava/lang/Class;)[Ljava/lang/Object;");
    }
    /* Four elements a method: name, JNI descriptor, type letters, Method. */
    jobjectArray list = (*env)->CallStaticObjectMethod(env, dispatch, natives, cls);
    if (list == NULL)
        return;
    int count = (*env)->GetArrayLength(env, list) / 4;
    JNINativeMethod *methods = calloc(count, sizeof(JNINativeMethod));
    for (int i = 0; i < count; i++) {
        Binding *b = calloc(1, sizeof(Binding));
        const char *chars;
        jstring s;
        for (int k = 0; k < 3; k++) {
            s = (*env)->GetObjectArrayElement(env, list, 4 * i + k);
            chars = (*env)->GetStringUTFChars(env, s, NULL);
            char *copy = strdup(chars);
            (*env)->ReleaseStringUTFChars(env, s, chars);
            if (k == 0) methods[i].name = copy;
            else if (k == 1) methods[i].signature = copy;
            else b->types = copy;
            (*env)->DeleteLocalRef(env, s);
        }
        jobject method = (*env)->GetObjectArrayElement(env, list, 4 * i + 3);
        b->method = (*env)->NewGlobalRef(env, method);
        (*env)->DeleteLocalRef(env, method);
        b->nargs = strlen(b->types) - 1;
        ffi_type **args = calloc(b->nargs + 2, sizeof(ffi_type *));
        args[0] = args[1] = &ffi_type_pointer;
        for (int k = 0; k < b->nargs; k++)
            args[k + 2] = ffiType(b->types[k + 1]);
        void *code;
        ffi_closure *closure = ffi_closure_alloc(sizeof(ffi_closure), &code);
        ffi_prep_cif(&b->cif, FFI_DEFAULT_ABI, b->nargs + 2, ffiType(b->types[0]), args);
        ffi_prep_closure_loc(closure, &b->cif, forward, b, code);
        methods[i].fnPtr = code;
    }
    (*env)->RegisterNatives(env, cls, methods, count);
    free(methods);
}

#define BIND(cls, fn) JNIEXPORT void JNICALL Java_net_cp_pabserver_##cls##_##fn(JNIEnv *env, jclass c) { bind(env, c); }

BIND(PABAddressBook, initIDs)
BIND(PABAddressBookACE, initIDs)
BIND(PABAddressBookACL, initIDs)
BIND(PABChangeLogEntry, initIDs)
BIND(PABDABTemplate, initIDs)
BIND(PABGlobalChangeLogEntry, initIDs)
BIND(PABMgr, initIDs)
BIND(PABPresenceAcctFail, initIDs)
BIND(PABPresenceData, initIDs)
BIND(PABPresenceEntry, initIDs)
BIND(PABSafetyEntry, initIDs)
BIND(PABSchema, initIDs)
BIND(PABSchemaAttr, initIDs)
BIND(PABSchemaClass, initIDs)
BIND(PABSchemaClassAttr, initIDs)
BIND(PABServerInfo, initIDs)
BIND(PABUser, initIDs)
BIND(PABEntry, initIDsPABEntry)
BIND(PABContact, initIDsPABContact)
BIND(PABGroup, initIDsPABGroup)
BIND(PABAggregatedContact, initIDsPABAggregatedContact)
BIND(PABSearchEntry, initIDsSearchEntry)
BIND(PABSearchContact, initIDsSearchContact)
BIND(PABSearchGroup, initIDsSearchGroup)
